/*
 * Lets an object hold a settable NodeOwner and an integer index.
 */
package unnamed;

public interface IndexedNode {
    NodeOwner getOwner();

    int getIndex();

    void setOwner(NodeOwner nodeOwner);

    void setIndex(int index);
}
