/*
 * Holds a named, numbered list of items. items stays null until setItems, which keeps the caller's
 * list rather than a copy.
 */
package com.tormeren.apex;

import java.util.ArrayList;

public class MacroFile
{
    private ArrayList items;
    private String name;
    private int id;

    public int getId()
    {
        return this.id;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setItems(final ArrayList list)
    {
        this.items = list;
    }

    public String getName()
    {
        return this.name;
    }

    public ArrayList getItems()
    {
        return this.items;
    }
}
