// Stand-in for ExplosionField (tyrantgit:explosionfield, package tyrantgit.explosionfield):
// com.alnovia.application only declares a field of this type, so it is an empty View.
package tyrantgit.explosionfield;

import android.content.Context;
import android.view.View;

public class ExplosionField extends View {
    public ExplosionField(Context context) {
        super(context);
    }
}
