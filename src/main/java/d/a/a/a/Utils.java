/*
 * Static helpers, mostly for building strings with StringBuilder, plus one that reads a binder
 * interface from a Parcel and one that checks arguments before a map insert. They keep no state,
 * and settingactivity uses newStringBuilder for its store URI.
 */
package d.a.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import d.c.b.a.b.j.i;
import d.c.b.a.e.a.th1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * Despite the names, range multiplies and targetRange is added: value 5, min 1, range 2,
     * targetRange 10 gives (5 - 1) * 2 + 10 = 18.
     */
    public static float scaleValue(float value, float min, float range, float targetRange) {
        return ((value - min) * range) + targetRange;
    }

    public static int  lengthOffset(String str, int offset) {

        // String.valueOf turns null into "null", so a null str counts as length 4: ("abc", 2)
        // gives 5 and (null, 0) gives 4.
        return String.valueOf(str).length() + offset;
    }
    public  static RemoteException createRemoteException(String message, Throwable cause) {
        // message and cause go only to i.c; the returned RemoteException is built with neither.
        i.c(message, cause);
        return new RemoteException();
    }

    public static d.c.b.a.c.a_2 readInterface(Parcel parcel) {
        d.c.b.a.c.a_2 result = d.c.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
        // The parcel is recycled after the binder is read, so callers must not touch it
        // afterwards.
        parcel.recycle();
        return result;
    }

    public static String concatIntStringInt(int init,String str1,int int1) {
        // The int passed to the StringBuilder constructor is an initial capacity, not text; only
        // str1 and int1 show up in the result.
        StringBuilder sb = new StringBuilder(init).append(str1);
        sb.append(int1);
        return  sb.toString();
    }

    public static String concatIntStringIntStringInt(int init, String str1, int int1, String str2, int int2) {
        // As in concatIntStringInt, init is only a capacity: (16, "a", 1, "b", 2) gives "a1b2".
        StringBuilder sb = new StringBuilder(init).append(str1).append(int1).append(str2).append(int2);
        return sb.toString();
    }

    public static String concatIntStringString(int init,String str1,String str2) {
        StringBuilder sb = new StringBuilder(init).append(str1).append(str2);
        return  sb.toString();
    }

    public static String concatIntStringStringString(int init,String str1,String str2,String str3) {
        StringBuilder sb = new StringBuilder(init).append(str1).append(str2).append(str3);
        return  sb.toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Appends to the caller's builder, so sb keeps the label after this returns.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }


    public static String concatUri(String str,Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str,Fragment fragment,String str2) {
        return str + fragment + str2;
    }

    public static String concat(String str1,String str2) {
        return str1 + str2;
    }

    public static String appendPosition(XmlPullParser parser,StringBuilder sb,String str) {
        // Mutates sb as well: it ends up holding the parser position followed by str.
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildString(int init,String str1,String str2,String str3,String str4) {
        StringBuilder sb = new StringBuilder(init);
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        // Returns the builder rather than a string so callers can keep appending.
        return sb;
    }

    public static StringBuilder newStringBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }


    public static void checkAndPut(String arg,String msg1,th1 arg2,String msg2,LinkedHashMap put,String arg3,th1 value) {
        i.a(arg, msg1);
        i.a(arg2, msg2);
        // The put runs only if both i.a calls return normally; a repeated arg3 replaces the old
        // value but keeps its original place in the LinkedHashMap order.
        put.put(arg3, value);
    }
}
