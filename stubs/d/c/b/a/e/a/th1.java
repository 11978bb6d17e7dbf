/* Stand-in for a Google ads class (named d.c.b.a.e.a.th1 in this build) that d.a.a.a.Utils only
 * passes along. */
package d.c.b.a.e.a;

public class th1 {
}
