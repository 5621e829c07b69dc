/*
 * Holds a list reference; setList stores the caller's list itself, not a copy.
 */
package com.tormeren.apex;

import java.util.ArrayList;

public class ListHolder
{
    private ArrayList list;

    public ArrayList getList()
    {
        return this.list;
    }

    public void setList(final ArrayList list)
    {
        this.list = list;
    }
}
