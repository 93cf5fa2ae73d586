/**
 * Adds no behaviour of its own; everything comes from Mask.
 */
public class MaskX extends Mask {
}
