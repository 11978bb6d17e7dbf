/* Stand-in for Volley's ResponseDelivery (named d.a.b.q in this build); d.a.b.g implements it. */
package d.a.b;

public interface q {
    void a(n<?> request, p<?> response);
}
