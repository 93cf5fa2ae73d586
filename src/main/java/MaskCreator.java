/*
 * Builds the segment table for a masked field from a mask string. The string is split on the
 * separator inherited from CreatorInterface. A token with no "*" becomes a ConstMask of its own
 * literal text, while a token like "2*HH:a:b" names a class formed by prefixing "Mask" (here
 * MaskHH), created by reflection with count 2 and parameters a and b. Each new segment is linked
 * to the one before it and then added to the shared Vector once per character it covers, so the
 * Vector ends with one entry per field position; an empty string yields null.
 */
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

    public class MaskCreator implements CreatorInterface
    {
        public final static String timesSign         = "*";
        public final static String paramsSeparator   = ":";
        public final static String maskClassPrefixName = "Mask";

        public Object createObject(String maskString, PropertiesDB propertiesDB, Hashtable controlProperties) throws Exception
        {
            if(maskString.equals(""))
            {
                return null;
            }
            StringTokenizer stringTokenizer = new StringTokenizer(maskString, SEPARATOR);
            MaskInterface currentMask;
            int      index    = 0;
            int      maskCount;
            Vector   maskVector = new Vector();
            String   token;
            while(stringTokenizer.hasMoreTokens())
            {
                token = stringTokenizer.nextToken();
                int timesSignIndex = token.indexOf(timesSign);

                if(timesSignIndex == -1)
                {
                    maskCount   = token.length();
                    currentMask = new ConstMask(token);
                    currentMask.init(token.length(), maskVector, null);
                    // index counts positions filled so far, so index-1 is the last slot of the
                    // previous segment.
                    if(index > 0)
                    {
                        MaskInterface previousMask = (MaskInterface)maskVector.elementAt(index-1);
                        previousMask.setNextMask(currentMask);
                        currentMask.setPrevMask(previousMask);

                    }
                    for(; maskCount > 0; maskCount--)
                    {
                         maskVector.addElement(currentMask);
                         index++;
                    }
                }
                else
                {
                    String  parameterString;
                    String  parametersArray[] = null;
                    // The count before "*" must be an integer, or parseInt throws
                    // NumberFormatException out of this method.
                    maskCount = Integer.parseInt(token.substring(0, timesSignIndex));
                    token = token.substring(timesSignIndex+1);
                    int paramsSeparatorIndex = token.indexOf(paramsSeparator);
                    if(paramsSeparatorIndex != -1)
                    {
                        parameterString = token.substring(0,paramsSeparatorIndex);
                        // The remainder keeps its leading ":", which StringTokenizer skips as a
                        // delimiter, so ":a:b" yields a and b.
                        token = token.substring(paramsSeparatorIndex);
                        StringTokenizer parametersTokenizer = new StringTokenizer(token, paramsSeparator);
                        parametersArray = new String[parametersTokenizer.countTokens()];
                        for(int i=0; i < parametersArray.length; i++)
                        {
                            parametersArray[i] = parametersTokenizer.nextToken();
                        }
                    }
                    else
                    {
                        parameterString = token;
                    }
                    String maskClassName = maskClassPrefixName+parameterString;

                    // A name with no matching class, or a class without an accessible no-argument
                    // constructor, makes this throw; the class must also implement MaskInterface
                    // or the cast fails.
                    currentMask = (MaskInterface)Class.forName(maskClassName).newInstance();
                    currentMask.init(maskCount, maskVector, parametersArray);

                    // The segment's own width decides how many slots it takes, which can differ
                    // from the count, e.g. MaskDDD always takes 3.
                    int width = currentMask.getWidth();

                    if(index > 0)
                    {
                        MaskInterface previousMask = (MaskInterface)maskVector.elementAt(index-1);
                        previousMask.setNextMask(currentMask);
                        currentMask.setPrevMask(previousMask);
                    }
                    for(; width > 0; width--)
                    {
                         maskVector.addElement(currentMask);
                         index++;
                    }
                }

            }
            // The raw string is recorded only on success; the empty-string path returns before
            // this.
            controlProperties.put("MaskString", maskString);
            return maskVector;
        }
    }
