package com.beltetec.allinone.messageallinone;

/**
 * One site entry of the strip and the "See all" grid: its shown name, which also selects what a
 * tap opens, and its icon's resource id.
 */
public class EntityItemNoInstall {
    private String name;
    private int image;

    public EntityItemNoInstall(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
