/*
 * Multi-role adapter: the int type chosen at construction fixes which object delegate holds. Each
 * interface method casts delegate to the class its role expects, so a method called on the wrong
 * role throws ClassCastException. Type 8 wraps a ContentInfo.Builder whose build() yields a type 9
 * holder over the finished ContentInfo, which the getters and toString read. Other roles forward
 * menu events to an ActionMenuView, a menu presenter or a cascading popup, start emoji metadata
 * loading on a background executor, report profile install results to a receiver, or create view
 * models through a ViewModelProviderCore.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class WrapperHolder implements MenuPresenterCallback, MenuBuilderCallback, MenuHoverListener, ContentInfoBuilderImpl, ContentInfoSource, EmojiMetadataLoader, InstallResultCallback
{
    public static final ProviderCompanion DEFAULT = new ProviderCompanion();

    /**
     * Only toString checks this code; the other methods simply cast delegate.
     */
    public final int type;
    public Object delegate;

    public WrapperHolder(final ViewModelStore store, final ViewModelFactory factory,
                       final ExtrasProvider extras)
    {
        this.type = 0;

        // getClass() is used only as a null check. A null store or extras argument throws
        // NullPointerException here, before the provider is built.
        store.getClass();
        extras.getClass();

        ViewModelProviderCore provider = new ViewModelProviderCore(store, factory, extras);
        this.delegate = provider;
    }

    public WrapperHolder(TextView textView)
    {
        this.type = 12;
        this.delegate = new TextViewSupport(textView);
    }

    public WrapperHolder(EditText editText)
    {
        this.type = 11;
        this.delegate = new EditTextSupport(editText, 9);
    }

    public WrapperHolder(Context context)
    {
        this.type = 10;
        // The application context is kept instead of the given one, so a passed Activity is not
        // held.
        this.delegate = context.getApplicationContext();
    }

    public WrapperHolder(final ContentInfo wrapped) {
        this.type = 9;
        // A null ContentInfo throws NullPointerException here, before it is stored.
        wrapped.getClass();
        this.delegate = wrapped;
    }

    public WrapperHolder(final ClipData clip, final int source)
    {
        this.type = 8;
        // Type 8 holds a platform ContentInfo.Builder, which setExtras, setFlags, setLinkUri and
        // build act on.
        this.delegate = ContentInfoApi.newBuilder(clip, source);
    }

    public WrapperHolder(SideSheetBehavior sideSheetBehavior) {
        this.type = 22;
        this.delegate = sideSheetBehavior;
        new DispatchRunnable(7, this);
    }

    public WrapperHolder(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 6;
        this.delegate = bottomSheetBehavior;
        new SheetCallbackImpl(1, this);
    }

    public WrapperHolder(final int i, final Object delegate)
    {
        this.type = i;
        this.delegate = delegate;
    }

    public WrapperHolder(int i) {
        this.type = i;
        // Type 16 gets an access-ordered LinkedHashMap, whose third argument true orders iteration
        // by most recent access. Type 23 leaves delegate null, and every other code gets an empty
        // AtomicReference.
        switch (i) {
            default:
                this.delegate = new AtomicReference(null);
                return;
            case 16:
                this.delegate = new LinkedHashMap(0, 0.75f, true);
                return;
            case 23:
                return;
        }
    }

    public final void dismissPending() {
        // Expects a FragmentHostImpl delegate; with no host attached, the method returns before
        // any flag changes.
        FragmentManagerCore manager = ((FragmentHostImpl) this.delegate).fragmentManager;
        if (manager.host == null) {
            return;
        }
        manager.stateSaved = false;
        manager.stopped = false;
        manager.nonConfig.getClass();
        // Null slots are skipped; the first real fragment reaches Failures.unexpected() and the
        // method returns there.
        for (Object fragment : manager.fragmentStore.getFragments()) {
            if (fragment == null) {
                continue;
            }
            Failures.unexpected();
            return;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) delegate) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras(((ContentInfo.Builder) this.delegate), bundle);
    }

    @Override
    public final ContentInfoHolder build() {
        // The result is a new holder of type 9, so the builder holder and the built one are
        // separate objects.
        ContentInfo contentInfo = ((ContentInfo.Builder) this.delegate).build();
        return new ContentInfoHolder(new WrapperHolder(contentInfo));
    }

    @Override
    public final void setFlags(int flags) {
        ContentInfoApi.setFlags(((ContentInfo.Builder) this.delegate), flags);
    }

    @Override
    public final ClipData getClip() {
        // The getters below need a type 9 holder; on a builder holder the cast fails.
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return ((ContentInfo) this.delegate);
    }

    @Override
    public final void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri(((ContentInfo.Builder) this.delegate), uri);
    }

    @Override
    public final void initializeEmoji(MetadataLoaderCallback emojiCompat) {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(
                "EmojiCompatInitializer");
        int corePoolSize = 0;
        int maximumPoolSize = 1;
        TimeUnit unit = TimeUnit.SECONDS;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
        // The pool has at most one worker, so tasks run one at a time in queue order. The executor
        // still starts a worker for the first task despite core size 0, and allowCoreThreadTimeOut
        // lets that worker end after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                15L,
                unit,
                workQueue,
                priorityThreadFactory
        );
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task gets this holder, the callback and the executor itself.
        Runnable r = new EmojiLoadTask(this, emojiCompat, threadPoolExecutor);
        threadPoolExecutor.execute(r);
    }

    @Override
    public final void reportResult(int result, Object extra) {
        final String type;
        String tag;

        // Any code not listed gets an empty name.
        switch (result) {
            case 1:
                type = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                type = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                type = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 10:
                type = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                type = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 6:
                type = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                type = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                type = "RESULT_PARSE_EXCEPTION";
                break;
            case 4:
                type = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                type = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            default:
                type = "";
                break;
        }

        // Only codes 6, 7 and 8 are logged, as errors with extra cast to Throwable, so for them
        // extra must be a Throwable or null. For example, result 7 logs RESULT_IO_EXCEPTION under
        // ProfileInstaller, and result 1 logs nothing.
        switch (result) {
            case 6:
                tag = "ProfileInstaller";
                break;
            case 7:
                tag = "ProfileInstaller";
                break;
            case 8:
                tag = "ProfileInstaller";
                break;
            default:
                tag = null;
                break;
        }

        if (tag != null) {
            Log.e(tag, type, (Throwable) extra);
        }

        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.delegate;

        // Every result, named or not, becomes the receiver's result code; for example, 9 has no
        // name or log but is still stored.
        receiver.setResultCode(result);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilderImpl menu, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.delegate;
        // Returns false whether or not a listener is set; a set listener is cast to
        // ToolbarMenuCallbacks and its toolbar's menu host is notified.
        MenuItemClickListener listener = actionMenuView.mOnMenuItemClickListener;
        if (listener != null) {
            ((ToolbarMenuCallbacks) listener).toolbar.menuHost.notifyItemSelected();
        }
        return false;
    }

    @Override
    public final void onMenuClosed(MenuBuilderImpl menuBuilder, boolean allMenusAreClosing) {
        // For a submenu, the whole tree from its parent's root menu is closed first; then the
        // presenter's callback, if any, is told.
        if (menuBuilder instanceof SubMenuBuilderImpl) {
            ((SubMenuBuilderImpl) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        BaseMenuPresenterImpl presenter = (BaseMenuPresenterImpl) this.delegate;
        MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            callback.onMenuClosed(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public final void onPrepareMenu(MenuBuilderImpl menuBuilder) {
        ToolbarMenuCallbacks callbacks = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (callbacks != null) {
            callbacks.onPrepareMenu(menuBuilder);
        }
    }

    @Override
    public final void removePendingCallbacks(MenuBuilderImpl menuBuilder,
                                             MenuItem item) {
        CascadingMenuPopupImpl popup = (CascadingMenuPopupImpl) this.delegate;
        // Removes only what was posted with this menu as token, which is the delayed show from
        // postDelayedShow.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public final void postDelayedShow(MenuBuilderImpl menu,
                                      MenuEntry menuPresenter) {
        CascadingMenuPopupImpl popup = (CascadingMenuPopupImpl) this.delegate;
        Handler handler = popup.subMenuHoverHandler;
        // A null token removes every pending callback and message, so only the show posted below
        // stays pending.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        int size = arrayList.size();
        int i = 0;
        // Finds the menu's index among the showing menus by identity; if the menu is not showing,
        // nothing is posted.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo) arrayList.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        CascadingMenuInfo next;
        // next is the menu shown after this one, or null when it is the last. For example, with
        // [root, sub] and menu root, next is sub.
        if (i2 < arrayList.size()) {
            next = (CascadingMenuInfo) arrayList.get(i2);
        } else {
            next = null;
        }
        HoverShowRunnable runnable = new HoverShowRunnable(this, next, menuPresenter, menu);

        // Runs 200 ms from now with menu as token, which removePendingCallbacks uses to cancel it.
        handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final boolean onSubMenuOpened(MenuBuilderImpl subMenuBase) {
        BaseMenuPresenterImpl presenter = (BaseMenuPresenterImpl) this.delegate;
        // The presenter's own menu never reaches the callback and yields false, as does a missing
        // callback.
        if (subMenuBase != presenter.menu) {
            ((SubMenuBuilderImpl) subMenuBase).item.getClass();
            MenuPresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onSubMenuOpened(subMenuBase);
            }
        }
        return false;
    }

    public final ViewModelBase createViewModel(KClassRef kClass) {
        ViewModelProviderCore provider = (ViewModelProviderCore) this.delegate;
        Map map = KClassRef.classNames;
        Class modelClass = kClass.javaClass;
        String sb;
        // Anonymous and local classes get no name and are rejected below.
        if (modelClass.isAnonymousClass() || modelClass.isLocalClass()) {
            sb = null;
        } else if (modelClass.isArray()) {
            Class elementType = modelClass.getComponentType();

            String name;
            if (elementType.isPrimitive()) {
                name = MetadataLoaderCallback.toKotlinName(elementType.getName());
            } else {
                name = null;
            }

            if (name != null) {
                sb = name + "Array";
            } else {
                sb = null;
            }

            if (sb == null) {
                sb = "kotlin.Array";
            }
        } else {
            // Other classes use the mapped name when toKotlinName has one, and the canonical name
            // otherwise; a class with neither also gets no name and is rejected.
            String canonicalName = MetadataLoaderCallback.toKotlinName(modelClass.getName());
            if (canonicalName == null) {
                canonicalName = modelClass.getCanonicalName();
            }
            sb = canonicalName;
        }
        if (sb != null) {
            // Example: a class a.b.Foo with no mapped name gets the key
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo".
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + sb;
            return provider.getViewModel(kClass, key);
        } else {
            Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }
}
