/*
 * Holds an Object array, initially 16 slots, with a head index; grow() installs an array twice the
 * size, resets head to 0 and stores the old capacity in previousLength.
 */
package app.billing2;

public class RingBuffer {

  public Object elements;
  public int head;
  public int previousLength;

  public RingBuffer() {
    this.elements = new Object[16];
  }

  /** Doubles the capacity of the backing array. */
  public void grow() {
    Object[] oldElements = (Object[])elements;
    int oldCapacity = oldElements.length;
    Object[] newArray = new Object[oldCapacity << 1];
    u6.c_2.z(oldElements, newArray, 0, head, 0, 10);
    u6.c_2.z((Object[])elements, newArray, oldElements.length - head, 0, head, 4);
    elements = newArray;
    head = 0;
    previousLength = oldCapacity;
  }

}
