/* Stand-in for androidx's Fragment: only its name is used here. */
package androidx.fragment.app;

public class Fragment {
}
