/*
 * Delivers request results on the thread of a given Handler. a marks the request, tags it
 * "post-response" and posts a b_2 through an executor that calls handler.post. b_2 skips requests
 * whose l() returns true, passes the result or error to the request, tags it, and runs an optional
 * follow-up.
 */
package d.a.b;

import android.os.Handler;

import java.util.concurrent.Executor;

public class g implements q {
    public final Executor a;

public static class b_2 implements Runnable {
    public final n b;
   public final Runnable d;

   public final p c;

   public b_2(n request, p response, Runnable runnable) {
       this.b = request;
       this.c = response;
       this.d = runnable;
   }

   public void run() {
        if (b.l()) {
            b.b("canceled-at-delivery");
            return;
        }
       // With no c.c, the request must be a d.a.b.v.h, because c.a is handed to it as a String
       // after that cast.
       if (c.c == null) {
          ((d.a.b.v.h) b).c((String) c.a);
       }else {
           b.a( c.c);
       }

       if (c.d) {
            b.a( "intermediate-response");
      }else
        {
            b.b( "done");
        }
       if (d!=null)
       {
           d.run();
       }
    }
}



    public void a(n<?> request, p<?> response) {
        request.n();
        request.a( "post-response");
        // The follow-up runnable is null here, so b_2 skips its last step.
        this.a.execute(new b_2(request, response, (Runnable) null));
    }
    public g(final Handler handler) {
        this.a = new Executor() {
            public void execute(Runnable command) {
                // Each command is posted rather than run inline, so delivery happens later on the
                // handler's thread, not the caller's.
                handler.post(command);
            }
        };
    }
}
