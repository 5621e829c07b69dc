/*
 * An ArrayList that also keeps a reference to the macro recording activity and adds no behavior.
 */
package com.tormeren.apex;

import java.util.ArrayList;

class MacroList extends ArrayList
{
    final Apex_Activity_Setting_key_Make_Macro macro;

    MacroList(Apex_Activity_Setting_key_Make_Macro macro)
    {
        super();
        this.macro = macro;
    }
}
