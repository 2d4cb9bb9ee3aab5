// Stand-in for androidx.lifecycle.AndroidViewModel (AndroidX Lifecycle): a ViewModel that knows the Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    /**
     * The Application is dropped. AndroidX keeps it for getApplication().
     */
    public AndroidViewModel(Application application) {
    }
}
