/*
 * Holds one function-list entry's index, name and image value, set once by the constructor and
 * read only through getters, and Serializable so it can be written to a stream.
 */
package com.example.modulewuyesteward.entity;

import java.io.Serializable;

/**
 * 功能列表项：序号、名称和图标
 */
public class FuncInfo implements Serializable {
    private int index;
    private String name;
    private int image;

    /**
     * No argument is checked, so a null name is stored as given and getName returns it unchanged.
     */
    public FuncInfo(int index, String name, int image) {
        this.index = index;
        this.name = name;
        this.image = image;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
