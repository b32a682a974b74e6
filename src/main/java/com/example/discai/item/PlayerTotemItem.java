/*
 * Behaves exactly as DVillagerTotemItem, adding no members of its own.
 */
package com.example.discai.item;

public class PlayerTotemItem extends DVillagerTotemItem {

    public PlayerTotemItem(Properties props) {
        super(props);
    }
}
