/*
 * Holds a macro's id, name, description and action list. The list starts empty, so getActions
 * returns a list until setActions replaces it, and setActions keeps the caller's list rather than
 * a copy.
 */
package com.tormeren.apex;

import java.util.ArrayList;

public class MacroBean
{
    private ArrayList actions;
    private String description;
    private int id;
    private String name;

    public MacroBean()
    {
        this.actions = new ArrayList();
    }

    public String getName()
    {
        return this.name;
    }

    public void setActions(final ArrayList list)
    {
        this.actions = list;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public ArrayList getActions()
    {
        return this.actions;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }
}
