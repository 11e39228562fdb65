package com.lanlarel.hoot.interfaces;

/**
 * The interface Fragment to Activity Communication.
 */
public interface ICommunication {
    /**
     * On add remove block.
     *
     * @param blocktype   the blocktype
     * @param item_ID the item_ id
     */
    public void onAddRemoveBlock(int blocktype, String item_ID);
}
