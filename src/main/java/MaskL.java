/*
 * Lowercases letter keys and passes every other key through unchanged.
 */
import java.awt.TextField;

public class MaskL extends Mask
{
   public int filter(int key, TextField textField)
   {
      char c = (char)key;
      if(Character.isLetter(c))
         return Character.toLowerCase(c);
      return key;
   }
}
