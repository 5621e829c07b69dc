/*
 * An ArrayList that also keeps a reference to the macro save activity and adds no behavior.
 */
package com.tormeren.apex;

import java.util.ArrayList;

class SaveItemList extends ArrayList
{
    final Apex_Activity_Setting_key_Make_Macro_Save activity;

    SaveItemList(Apex_Activity_Setting_key_Make_Macro_Save save)
    {
        super();
        this.activity = save;
    }
}
