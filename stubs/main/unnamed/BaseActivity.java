/* Stand-in for the androidx activity host (ComponentActivity/AppCompatActivity): saved-state registry,
 * context listeners, view-model store kept across configuration changes, back dispatcher, lifecycle
 * scope and the chosen app locale. */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {
    public final SavedStateController savedStateController = new SavedStateController();
    public final LifecycleScope lifecycleScope = new LifecycleScope();
    private final List<ContextListener> contextListeners = new ArrayList<>();
    private final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();
    private ViewModelStore viewModelStore;

    /**
     * Unlike ComponentActivity, which calls a listener at once when the context is already there,
     * a listener added after onCreate is never called here.
     */
    public final void addOnContextAvailableListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The app locale that LocaleUtils.setDefaultLocales chose, over the system's.
        Configuration locales = new Configuration();
        locales.setLocales(LocaleList.getDefault());
        applyOverrideConfiguration(locales);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike ComponentActivity, this gives a store even before the activity is attached to its
     * Application, where the real one throws IllegalStateException.
     */
    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained != null ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    public final ExtrasProvider getDefaultViewModelCreationExtras() {
        return new ExtrasProvider();
    }

    public final BackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleScope.cancel();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }
}
