/*
 * Stores retry settings: initial timeout ms in a, maximum retries in c, backoff multiplier in d; b
 * starts at 0.
 */
package d.a.b;

public class f {
    public int b;
    public final float d;
    public int a;
    public final int c;

  public f(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.a =initialTimeoutMs;
        this.c =maxRetries;
        this.d =backoffMultiplier;
    }
}
