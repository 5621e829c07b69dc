/*
 * An ArrayList that also keeps a reference to its owning save screen.
 */
package com.tormeren.apex;

import java.util.ArrayList;

class KeySaveList extends ArrayList {
	final Apex_Activity_Setting_Key_Make_Save activity;
	
	KeySaveList(Apex_Activity_Setting_Key_Make_Save activity1) {
		activity = activity1;
	}
}
