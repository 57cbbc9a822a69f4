/*
 * Main screen of an Android app that controls devices over Bluetooth. It inflates a layout of
 * command, preset and letter buttons plus a language spinner, wires each button to a click
 * listener, and drives scanning and connections through an AedBluetooth helper and a lazily
 * created MainViewModel. onCreate must run first, because it builds the view binding, the
 * AedBluetooth instance and the button list that the other methods use. onStart checks runtime
 * permissions and the adapter, then launches a scan loop that onStop cancels, while onDestroy
 * disconnects and closes the devices listed in the view model state. Commands go out through
 * coroutines, either under the replaceable currentJob (restartWork) or in the lifecycle scope
 * (sendCommand), and the connected device list lives in the view model's state cell read by
 * onStart, onDestroy and getConnectedDevices.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityMainBinding;
import unnamed.AedBluetooth;
import unnamed.AedDevice;
import unnamed.ArrayAsList;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.DeviceListState;
import unnamed.BuildersKt;
import unnamed.ActionClickListener;
import unnamed.ContextListener;
import java.util.concurrent.CancellationException;
import unnamed.ConnectionStatus;
import unnamed.DeviceWriteCoroutine;
import unnamed.DispatcherDefaults;
import unnamed.ExtrasProvider;
import unnamed.IoDispatcherHolder;
import kotlinx.coroutines.Job;
import unnamed.JobCancellationException;
import unnamed.JobImpl;
import unnamed.JobKey;
import unnamed.KClassRef;
import unnamed.KotlinIntrinsics;
import unnamed.LanguageAdapter;
import unnamed.LanguageSelectedListener;
import unnamed.LazyViewModel;
import unnamed.LifecycleScope;
import unnamed.MainViewModel;
import unnamed.ResultUtils;
import unnamed.PresetButtonClickListener;
import unnamed.PresetClickListener;
import unnamed.Reflection;
import unnamed.SavedStateListener;
import unnamed.ScanLoopCoroutine;
import unnamed.ScopeContext;
import unnamed.SendCommandCoroutine;
import unnamed.StateCell;
import unnamed.ViewBindings;
import unnamed.ViewModelBase;
import unnamed.ViewModelFactory;
import unnamed.ViewModelSource;
import unnamed.ViewModelStore;
import unnamed.WrapperHolder;
import unnamed.AedUuids;

public final class MainActivity extends BaseActivity {
   public static final int INITIAL_STATE;
   /**
    * Set in onCreate only after every required view has been found. setButtonHighlight checks it
    * for null, but setupListeners dereferences it directly, so that method must not run before
    * onCreate has assigned it.
    */
   public ActivityMainBinding binding;
   /**
    * Created in onCreate from the base context and the shared IO dispatcher holder, then given
    * this activity as its activity field, through which onDestroy reads the connected devices
    * back. onStop and updateConnectionState use it without a null check, so they depend on
    * onCreate having run.
    */
   public AedBluetooth aedBluetooth;
   /**
    * Holds the MainViewModel class reference and three ViewModelSource producers bound to this
    * activity; getViewModel fills its cached slot on first use.
    */
   public final LazyViewModel viewModelLazy;
   /**
    * Parent job for commands launched by restartWork. It starts as a fresh job and is replaced by
    * a new JobImpl on every restartWork call.
    */
   public JobImpl currentJob = new JobImpl();
   /**
    * Job of the scan loop launched in onStart, which onStop cancels. It stays null until the first
    * launch, and a start that returns early because of missing permissions or a non-enabled
    * adapter leaves the earlier job in place.
    */
   public Job scanJob;
   public boolean hasDevice;
   public boolean hasService;
   /**
    * Holds firstEnabled && secondEnabled from the latest updateConnectionState call, so it stays
    * false until that method is called with two true values.
    */
   public boolean bothEnabled;
   public boolean ready;
   /**
    * Runtime permissions that onStart checks and requests with code 101; their contents are chosen
    * in the constructor from the API level.
    */
   public final ArrayList requiredPermissions;
   /**
    * Same Spinner as binding.languageSpinner; onCreate copies it here before the adapter and item
    * listener are attached.
    */
   public Spinner languageSpinner;
   /**
    * Twenty buttons in fixed order: button0 to button5 at indices 0 to 5, presetButton1 to
    * presetButton6 at 6 to 11, presetA to presetD at 12 to 15, and button16 to button19 at 16 to
    * 19. button20, button21 and button22 are bound and get listeners, but they are not in this
    * list.
    */
   public List buttons;

   public MainActivity() {
      // Registered in the constructor, so the provider is in the saved-state registry under the
      // key "androidx:appcompat" before onCreate runs.
      this.savedStateController.registry.registerProvider("androidx:appcompat", new SavedStateListener(this));
      // The ContextListener is built with this activity and is called back once the activity has a
      // context.
      this.addOnContextAvailableListener(new ContextListener(this));

      // The three producers differ only by their integer tag and all wrap this activity;
      // getViewModel later casts each one back to ViewModelSource to reach its owner or factory.
      ViewModelSource factorySource = new ViewModelSource(0, this);
      this.viewModelLazy = new LazyViewModel(
              Reflection.getOrCreateKotlinClass(MainViewModel.class),
              new ViewModelSource(1, this),
              factorySource,
              new ViewModelSource(2, this)
      );

      List requiredPermissions;
      // From Android 12 (API 31, VERSION_CODES.S), BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
      // runtime permissions, so they are added to fine location. On API 30 the list holds only
      // ACCESS_FINE_LOCATION, and onStart checks that single permission.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         requiredPermissions = new ArrayList(new ArrayAsList(new String[]{
                 "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"
         }));
      } else {
         requiredPermissions = new ArrayList(new ArrayAsList(new String[]{
                 "android.permission.ACCESS_FINE_LOCATION"
         }));
      }

      // The cast holds because both branches assign a new ArrayList.
      this.requiredPermissions = (ArrayList) requiredPermissions;
   }

   /**
    * On the first call this builds the view model from the store, factory and creation extras that
    * the producers supply, then stores it in lazy.cached. While cached is set, later calls return
    * that same object, so onCreate, the lifecycle methods and getConnectedDevices all share one
    * instance.
    */
   public final MainViewModel getViewModel() {
      LazyViewModel lazy = this.viewModelLazy;
      ViewModelBase viewModel = (ViewModelBase) lazy.cached;
      if (viewModel == null) {
         // The store and the creation extras come from each producer's owner, and the factory
         // comes from the factory producer. WrapperHolder combines the three to create an instance
         // of viewModelClass.
         ViewModelStore store = ((ViewModelSource) lazy.storeProducer).owner.getViewModelStore();
         ViewModelFactory factory = (ViewModelFactory) ((ViewModelSource) lazy.factoryProducer).getFactory();
         ExtrasProvider extras = ((ViewModelSource) lazy.extrasProducer).owner.getDefaultViewModelCreationExtras();

         WrapperHolder provider = new WrapperHolder(store, factory, extras);
         KClassRef viewModelClass = (KClassRef) lazy.viewModelClass;
         viewModel = (ViewModelBase) provider.createViewModel(viewModelClass);
         lazy.cached = viewModel;

      } else {
         return (MainViewModel) viewModel;
      }

      return (MainViewModel) viewModel;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Fetching the view model here creates it before any view exists; later getViewModel calls
      // reuse the cached instance.
      MainViewModel viewModel = this.getViewModel();
      Objects.toString(savedInstanceState);
      Objects.toString(viewModel);

      Spinner spinnerView;

      // Inflated with no parent and without attaching. The root is later cast to ConstraintLayout,
      // so the layout's root element must be a ConstraintLayout or that cast throws
      // ClassCastException.
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
      // missingId is set to each ID just before that view is looked up. When a lookup returns
      // null, control drops out of the nested checks with missingId still naming that view. For
      // example, a layout without presetB leaves at the presetB check, and the exception at the
      // end names presetB.
      int missingId = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, R.id.button5);
      if (button5 != null) {
         missingId = R.id.button19;
         Button button19 = ViewBindings.findChildViewById(rootView, R.id.button19);
         if (button19 != null) {
            missingId = R.id.presetA;
            Button presetA = ViewBindings.findChildViewById(rootView, R.id.presetA);
            if (presetA != null) {
               missingId = R.id.presetB;
               Button presetB = ViewBindings.findChildViewById(rootView, R.id.presetB);
               if (presetB != null) {
                  missingId = R.id.presetC;
                  Button presetC = ViewBindings.findChildViewById(rootView, R.id.presetC);
                  if (presetC != null) {
                     missingId = R.id.presetD;
                     Button presetD = ViewBindings.findChildViewById(rootView, R.id.presetD);
                     if (presetD != null) {
                        missingId = R.id.presetButton1;
                        Button presetButton1 = ViewBindings.findChildViewById(rootView, R.id.presetButton1);
                        if (presetButton1 != null) {
                           missingId = R.id.presetButton2;
                           Button presetButton2 = ViewBindings.findChildViewById(rootView, R.id.presetButton2);
                           if (presetButton2 != null) {
                              missingId = R.id.presetButton3;
                              Button presetButton3 = ViewBindings.findChildViewById(rootView, R.id.presetButton3);
                              if (presetButton3 != null) {
                                 missingId = R.id.presetButton4;
                                 Button presetButton4 = ViewBindings.findChildViewById(rootView, R.id.presetButton4);
                                 if (presetButton4 != null) {
                                    missingId = R.id.presetButton5;
                                    Button presetButton5 = ViewBindings.findChildViewById(rootView, R.id.presetButton5);
                                    if (presetButton5 != null) {
                                       missingId = R.id.presetButton6;
                                       Button presetButton6 = ViewBindings.findChildViewById(rootView, R.id.presetButton6);
                                       if (presetButton6 != null) {
                                          missingId = R.id.statusText;
                                          // statusText, aedImage and progressBar must exist in the
                                          // layout, but they are only checked for presence and are
                                          // not passed into the binding.
                                          if (ViewBindings.findChildViewById(rootView, R.id.statusText) != null) {
                                             missingId = R.id.button17;
                                             Button button17 = ViewBindings.findChildViewById(rootView, R.id.button17);
                                             if (button17 != null) {
                                                missingId = R.id.aedImage;
                                                if (ViewBindings.findChildViewById(rootView, R.id.aedImage) != null) {
                                                   missingId = R.id.progressBar;
                                                   if (ViewBindings.findChildViewById(rootView, R.id.progressBar) != null) {
                                                      missingId = R.id.button1;
                                                      Button button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
                                                      if (button1 != null) {
                                                         missingId = R.id.button3;
                                                         Button button3 = ViewBindings.findChildViewById(rootView, R.id.button3);
                                                         if (button3 != null) {
                                                            missingId = R.id.button21;
                                                            Button button21 = ViewBindings.findChildViewById(rootView, R.id.button21);
                                                            if (button21 != null) {
                                                               missingId = R.id.button0;
                                                               Button button0 = ViewBindings.findChildViewById(rootView, R.id.button0);
                                                               if (button0 != null) {
                                                                  missingId = R.id.button22;
                                                                  Button button22 = ViewBindings.findChildViewById(rootView, R.id.button22);
                                                                  if (button22 != null) {
                                                                     missingId = R.id.contentView;
                                                                     TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.contentView);
                                                                     if (tableLayout != null) {
                                                                        missingId = R.id.button20;
                                                                        Button button20 = ViewBindings.findChildViewById(rootView, R.id.button20);
                                                                        if (button20 != null) {
                                                                           missingId = R.id.button18;
                                                                           Button button18 = ViewBindings.findChildViewById(rootView, R.id.button18);
                                                                           if (button18 != null) {
                                                                              missingId = R.id.button4;
                                                                              Button button4 = ViewBindings.findChildViewById(rootView, R.id.button4);
                                                                              if (button4 != null) {
                                                                                 missingId = R.id.languageSpinner;
                                                                                 Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.languageSpinner);
                                                                                 if (spinner != null) {
                                                                                    missingId = R.id.progressView;
                                                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.progressView);
                                                                                    if (linearLayout != null) {
                                                                                       missingId = R.id.button16;
                                                                                       Button button16 = ViewBindings.findChildViewById(rootView, R.id.button16);
                                                                                       if (button16 != null) {
                                                                                          missingId = R.id.versionText;
                                                                                          TextView versionText = ViewBindings.findChildViewById(rootView, R.id.versionText);
                                                                                          if (versionText != null) {
                                                                                             missingId = R.id.button2;
                                                                                             Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
                                                                                             if (button2 != null) {
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                // The views are passed in the order of
                                                                                                // ActivityMainBinding's constructor. Most of the
                                                                                                // arguments are Buttons, so swapping two of them
                                                                                                // would still compile but would bind the wrong
                                                                                                // views.
                                                                                                this.binding = new ActivityMainBinding(rootLayout,
                                                                                                        button5, button19, presetA, presetB, presetC, presetD, presetButton1, presetButton2,
                                                                                                        presetButton3, presetButton4, presetButton5, presetButton6, button17, button1, button3,
                                                                                                        button21, button0, button22, tableLayout, button20, button18, button4, spinner,
                                                                                                        linearLayout, button16, versionText, button2);

                                                                                                // The view tree becomes the content only after every
                                                                                                // required view was found, so an incomplete layout
                                                                                                // throws before anything is shown.
                                                                                                this.setContentView(rootLayout);
                                                                                                ActivityMainBinding currentBinding = this.binding;
                                                                                                if (currentBinding == null) {
                                                                                                   KotlinIntrinsics.throwUninitialized("binding");
                                                                                                } else {
                                                                                                   versionText = currentBinding.versionText;
                                                                                                   versionText.setText("v1.1.4NL");
                                                                                                   Context baseContext = this.getBaseContext();
                                                                                                   // getClass() throws NullPointerException when the
                                                                                                   // base context is null, so AedBluetooth is never
                                                                                                   // built with a null context.
                                                                                                   baseContext.getClass();
                                                                                                   IoDispatcherHolder ioDispatcher = IoDispatcherHolder.instance;

                                                                                                   // AedBluetooth gets the same IoDispatcherHolder
                                                                                                   // instance that restartWork later launches commands
                                                                                                   // on.
                                                                                                   this.aedBluetooth = new AedBluetooth(baseContext, ioDispatcher);
                                                                                                   // This back-reference is set right after
                                                                                                   // construction. onDestroy lists devices through
                                                                                                   // bluetooth.activity, so the disconnect loop depends
                                                                                                   // on this assignment.
                                                                                                   this.aedBluetooth.activity = this;
                                                                                                   // The callback is registered enabled, with this
                                                                                                   // activity as lifecycle owner, so the dispatcher
                                                                                                   // drops it when the activity is destroyed.
                                                                                                   this.getOnBackPressedDispatcher().addCallback(this, new BackCallback(true));
                                                                                                   ActivityMainBinding spinnerBinding = this.binding;
                                                                                                   if (spinnerBinding == null) {
                                                                                                      KotlinIntrinsics.throwUninitialized("binding");
                                                                                                   } else {
                                                                                                      spinnerView = spinnerBinding.languageSpinner;
                                                                                                      this.languageSpinner = spinnerView;
                                                                                                      // The spinner's entries come from AedUuids.languages
                                                                                                      // through LanguageAdapter, and selection changes go
                                                                                                      // to LanguageSelectedListener.
                                                                                                      List<String> languages = AedUuids.languages;

                                                                                                      this.languageSpinner.setAdapter(
                                                                                                              new LanguageAdapter(this, languages));

                                                                                                      this.languageSpinner.setOnItemSelectedListener(
                                                                                                              new LanguageSelectedListener());

                                                                                                      ActivityMainBinding buttonBinding = this.binding;
                                                                                                      if (buttonBinding == null) {
                                                                                                         KotlinIntrinsics.throwUninitialized("binding");
                                                                                                      } else {
                                                                                                         Button[] buttonArray = new Button[20];
                                                                                                         buttonArray[0] = buttonBinding.button0;
                                                                                                         buttonArray[1] = buttonBinding.button1;
                                                                                                         buttonArray[2] = buttonBinding.button2;
                                                                                                         buttonArray[3] = buttonBinding.button3;
                                                                                                         buttonArray[4] = buttonBinding.button4;
                                                                                                         buttonArray[5] = buttonBinding.button5;
                                                                                                         buttonArray[6] = buttonBinding.presetButton1;
                                                                                                         buttonArray[7] = buttonBinding.presetButton2;
                                                                                                         buttonArray[8] = buttonBinding.presetButton3;
                                                                                                         buttonArray[9] = buttonBinding.presetButton4;
                                                                                                         buttonArray[10] = buttonBinding.presetButton5;
                                                                                                         buttonArray[11] = buttonBinding.presetButton6;
                                                                                                         buttonArray[12] = buttonBinding.presetA;
                                                                                                         buttonArray[13] = buttonBinding.presetB;
                                                                                                         buttonArray[14] = buttonBinding.presetC;
                                                                                                         buttonArray[15] = buttonBinding.presetD;
                                                                                                         buttonArray[16] = buttonBinding.button16;
                                                                                                         buttonArray[17] = buttonBinding.button17;
                                                                                                         buttonArray[18] = buttonBinding.button18;
                                                                                                         buttonArray[19] = buttonBinding.button19;
                                                                                                         this.buttons = KotlinIntrinsics.asList(buttonArray);
                                                                                                         // setupListeners reads binding without a null check,
                                                                                                         // so it runs only after the binding has been set
                                                                                                         // above. Each setOnClickListener call replaces the
                                                                                                         // view's previous listener, so running
                                                                                                         // setupListeners again still leaves one listener per
                                                                                                         // button.
                                                                                                         this.setupListeners();
                                                                                                         MainViewModel.observe(this.getViewModel());
                                                                                                         this.setupListeners();
                                                                                                         MainViewModel.observe(this.getViewModel());
                                                                                                         return;
                                                                                                      }
                                                                                                   }
                                                                                                }

                                                                                                // Reached only when one of the throwUninitialized
                                                                                                // calls above returns instead of throwing; onCreate
                                                                                                // then ends with a NullPointerException.
                                                                                                throw null;
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full "package:type/name" name of the first view that was not
      // found, so for a missing presetB the message ends in id/presetB.
      String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
      throw new NullPointerException(errorMessage);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Connections are closed even when the activity is destroyed by a configuration change, and
      // leave the view model's list, so the next screen connects them anew.
      Objects.toString(this.getViewModel().devicesState);
      AedBluetooth bluetooth = this.aedBluetooth;
      List<AedDevice> devices;
      if (bluetooth == null) {
         KotlinIntrinsics.throwUninitialized("aedBluetooth");
      } else {
         MainActivity activity = bluetooth.activity;
         // The device list is read through bluetooth.activity, which onCreate set to this
         // activity. A null activity or a null list skips the loop, and then no device is
         // disconnected.
         if (activity != null && (devices = activity.getConnectedDevices()) != null) {
            Iterator iterator = devices.iterator();

            while (iterator.hasNext()) {
               AedDevice device = (AedDevice) iterator.next();
               // Each device is disconnected first and then closed to release its GATT client.
               // Only after that is it removed from the view model list, so the state stops
               // listing it.
               device.gatt.disconnect();
               device.gatt.close();
               this.getViewModel().removeDevice(device);
            }
         }

      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.getViewModel().toString();
   }

   /**
    * Handles the answer to the request that onStart sends with code 101. Other codes are ignored,
    * and so is an empty grantResults array, which Android delivers when the request is
    * interrupted. For grantResults {GRANTED, DENIED}, the loop logs the second permission,
    * allGranted ends false, and a toast asks for the permissions.
    */
   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      if (requestCode == 101 && grantResults.length != 0) {
         boolean allGranted = true;

         // The loop never breaks early, so each denied permission gets its own log line;
         // permissions[i] and grantResults[i] are read as parallel arrays.
         for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
               allGranted = false;
               Log.w("AedBT", "Permission denied: " + permissions[i]);
            }
         }

         if (allGranted) {
            AedBluetooth bluetooth = this.aedBluetooth;
            if (bluetooth == null) {
               KotlinIntrinsics.throwUninitialized("aedBluetooth");
               return;
            }

            // Check of de Bluetooth adapter nu enabled is
            ConnectionStatus status = bluetooth.checkAdapterStatus();
            if (status == ConnectionStatus.ENABLED) {
               AedBluetooth scanner = this.aedBluetooth;
               if (scanner == null) {
                  KotlinIntrinsics.throwUninitialized("aedBluetooth");
                  return;
               }
               // Only startScanning runs on this path. The scan loop coroutine is launched by
               // onStart, so scanJob is not set here.
               scanner.startScanning();
            } else {
               Log.e("AedBT", "Bluetooth not ready after permissions granted. Status: " + status);
            }
         } else {
            Log.e("AedBT", "Not all required Bluetooth permissions were granted.");
            Toast.makeText(this, "Bluetooth permissions are required to scan for devices.", Toast.LENGTH_LONG).show();
         }
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.getViewModel().toString();
   }

   @Override
   public final void onStart() {
      super.onStart();
      this.getViewModel().toString();
      // When the view model state shows no connection, pending letter "A" is set and a scan is started
      // before the permission check below runs.
      if (!((DeviceListState) ((StateCell) this.getViewModel().devicesState.source).getValue()).connected) {
         AedBluetooth bluetooth = this.aedBluetooth;
         if (bluetooth == null) {
            KotlinIntrinsics.throwUninitialized("aedBluetooth");
            throw null;
         }
         // The pending letter is set before startScanning is called, so it is already in place
         // when this scan begins.
         bluetooth.nextLetter = "A";
         bluetooth.startScanning();
      }

      // Verzamel de rechten die nog niet verleend zijn
      ArrayList missingPermissions = new ArrayList();
      // Each required permission is checked against the base context. On API 33 with only fine
      // location granted, missingPermissions becomes [BLUETOOTH_SCAN, BLUETOOTH_CONNECT], and only
      // those two are requested.
      for (Object permission : this.requiredPermissions) {
         if (ResultUtils.checkPermission(this.getBaseContext(), (String) permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
         }
      }

      if (!missingPermissions.isEmpty()) {
         // Requested with code 101; the method returns here, so the scan loop below starts only on a
         // start with every permission granted.
         ResultUtils.requestPermissions(this, (String[]) missingPermissions.toArray(new String[0]), 101);
         Log.w("AedBT", "Missing permissions: " + missingPermissions);
         Log.e("AedBT", "Not enough permissions to continue");
         return;
      }

      AedBluetooth bluetooth = this.aedBluetooth;
      if (bluetooth == null) {
         KotlinIntrinsics.throwUninitialized("aedBluetooth");
         throw null;
      }
      // The adapter status is read again here, even though the scan above may already have
      // started.
      ConnectionStatus status = bluetooth.checkAdapterStatus();
      // The scan loop runs in the lifecycle scope and is cancelled in onStop.
      if (status == ConnectionStatus.ENABLED) {
         // A ScanLoopCoroutine holding this activity is launched, and the job returned by launch
         // replaces any earlier scanJob.
         this.scanJob = BuildersKt.launch(KotlinIntrinsics.getLifecycleScope(this), null, new ScanLoopCoroutine(this, null, 1), 3);
         return;
      }

      Log.e("AedBT", "Cannot start scan, Bluetooth status: " + status);
      // Only DISABLED gets a toast; any other status that is not ENABLED is only logged.
      if (status == ConnectionStatus.DISABLED) {
         Toast.makeText(this, "Bluetooth is disabled. Please enable it to use this feature.", Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      this.getViewModel().toString();
      // onStart starts the scan loop and the scan again.
      if (this.scanJob != null) {
         // cancel(null) cancels the job with the default cancellation cause.
         this.scanJob.cancel(null);
      }
      this.aedBluetooth.stopScanning();
   }

   /**
    * Cancels the current job, swaps in a new Job object, then launches the command on the IO
    * dispatcher under it, so the next call cancels the command if it has not run yet. currentJob
    * starts as a fresh job, so the first call has one to cancel.
    */
   public final void restartWork(byte command) {
      // 1. Annuleer de oude losse job
      try {
         Job job = this.currentJob;
         if (job == null) {
            KotlinIntrinsics.throwUninitialized("currentJob");
            throw null;
         }
         // The old job is cancelled with a JobCancellationException that carries the job itself. A
         // CancellationException thrown here is swallowed, so the replacement job below is still
         // created.
         job.cancel(new JobCancellationException("Job was cancelled", null, job));
      } catch (CancellationException ignored) {
      }

      // 2. Maak een volledig nieuw Job object.
      this.currentJob = new JobImpl();

      // 3. Start het commando in een eigen scope.
      IoDispatcherHolder ioDispatcher = IoDispatcherHolder.instance;
      // When the IO dispatcher context holds no Job element, currentJob is added, so the coroutine
      // runs as its child and the next restartWork call reaches it. When the context already
      // carries a job, currentJob is not attached, and cancelling it will not stop this command.
      BuildersKt.launch(
              new ScopeContext(
                      ioDispatcher.get(JobKey.KEY) == null ? ioDispatcher.plus(this.currentJob) : ioDispatcher
              ),
              null,
              new SendCommandCoroutine(this, command, null),
              3
      );
   }

   public final List<AedDevice> getConnectedDevices() {
      // Reads the current DeviceListState from the view model's state cell on each call, so the
      // result follows the latest state held in that cell.
      return ((DeviceListState) ((StateCell) this.getViewModel().devicesState.source).getValue()).devices;
   }


   public final void showBluetoothError(RuntimeException error) {
      // Logs under tag AedTrace together with the stack trace, then shows the localized message in
      // a long toast.
      Log.e("AedTrace", "Bluetooth Error: " + error.getMessage(), error);
      Toast.makeText(this, "Bluetooth error: " + error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
   }

   public final void sendCommand(byte command) {
      // Unlike restartWork, nothing earlier is cancelled. Each call launches its own
      // DeviceWriteCoroutine for the command on the IO dispatcher in the lifecycle scope.
      LifecycleScope scope = KotlinIntrinsics.getLifecycleScope(this);
      BuildersKt.launch(scope, DispatcherDefaults.IO, new DeviceWriteCoroutine(this, command, null, 1), 2);
   }

   /**
    * Only the names "A" to "D" map to presetA to presetD. Any other name, such as "?" or "-",
    * leaves highlightButton null and changes no colours. When highlighted is true the highlight
    * colour pair is applied; otherwise the normal button pair is restored.
    */
   public final void setButtonHighlight(String buttonName, boolean highlighted) {
      Button highlightButton = null;
      ActivityMainBinding currentBinding;
      switch (buttonName) {
         case "A":
            currentBinding = this.binding;
            if (currentBinding == null) {
               KotlinIntrinsics.throwUninitialized("binding");
               return;
            }

            highlightButton = currentBinding.presetA;
            break;
         case "B":
            currentBinding = this.binding;
            if (currentBinding == null) {
               KotlinIntrinsics.throwUninitialized("binding");
               return;
            }

            highlightButton = currentBinding.presetB;
            break;
         case "C":
            currentBinding = this.binding;
            if (currentBinding == null) {
               KotlinIntrinsics.throwUninitialized("binding");
               return;
            }

            highlightButton = currentBinding.presetC;
            break;
         case "D":
            currentBinding = this.binding;
            if (currentBinding == null) {
               KotlinIntrinsics.throwUninitialized("binding");
               return;
            }

            highlightButton = currentBinding.presetD;
            break;
         default:
            break;
      }

      if (highlightButton != null) {
         if (highlighted) {
            highlightButton.setBackgroundColor(this.getColor(R.color.highlight_background));
            highlightButton.setTextColor(this.getColor(R.color.highlight_text));
         } else {
            highlightButton.setBackgroundColor(this.getColor(R.color.button_background));
            highlightButton.setTextColor(this.getColor(R.color.button_text));
         }
      }

   }

   /**
    * Uses binding with no null check, so calling this before onCreate assigns binding throws
    * NullPointerException. After the presetA to presetD listeners are replaced at the end, each
    * integer code from 0 to 16 belongs to exactly one button: button1 0, button22 1, button20 2,
    * button16 3, button17 4, button3 5, button2 6, button18 7, button21 8, button19 9, presetA to
    * presetD 10 to 13, button0 14, button4 15, button5 16.
    */
   public final void setupListeners() {
      ActivityMainBinding viewBinding = this.binding;
      viewBinding.button18.setOnClickListener(new ActionClickListener(7, this));
      viewBinding.button19.setOnClickListener(new ActionClickListener(9, this));
      viewBinding.button20.setOnClickListener(new ActionClickListener(2, this));
      viewBinding.button21.setOnClickListener(new ActionClickListener(8, this));
      viewBinding.button0.setOnClickListener(new ActionClickListener(14, this));
      viewBinding.button1.setOnClickListener(new ActionClickListener(0, this));

      viewBinding = this.binding;
      viewBinding.button2.setOnClickListener(new ActionClickListener(6, this));
      viewBinding.button3.setOnClickListener(new ActionClickListener(5, this));

      // --- PRESET KNOPPEN ---
      viewBinding = this.binding;
      viewBinding.button22.setOnClickListener(new ActionClickListener(1, this));
      // presetButton1 to presetButton6 get preset numbers 1 to 6 in the same order, each through
      // setupPresetButton.
      this.setupPresetButton(viewBinding.presetButton1, 1);
      this.setupPresetButton(this.binding.presetButton2, 2);
      this.setupPresetButton(this.binding.presetButton3, 3);
      this.setupPresetButton(this.binding.presetButton4, 4);
      this.setupPresetButton(this.binding.presetButton5, 5);
      this.setupPresetButton(this.binding.presetButton6, 6);

      viewBinding = this.binding;
      viewBinding.button16.setOnClickListener(new ActionClickListener(3, this));
      viewBinding.button17.setOnClickListener(new ActionClickListener(4, this));
      viewBinding.button4.setOnClickListener(new ActionClickListener(15, this));
      viewBinding.button5.setOnClickListener(new ActionClickListener(16, this));

      // --- KNOPPEN A, B, C, D ---
      // We koppelen de 'PresetClickListener' aan de knoppen presetA-D
      viewBinding = this.binding;
      viewBinding.presetA.setOnClickListener(new PresetClickListener("A", this));
      this.binding.presetB.setOnClickListener(new PresetClickListener("B", this));
      this.binding.presetC.setOnClickListener(new PresetClickListener("C", this));
      this.binding.presetD.setOnClickListener(new PresetClickListener("D", this));

      // Let op: deze vervangen de PresetClickListeners hierboven (10 t/m 13)
      this.binding.presetA.setOnClickListener(new ActionClickListener(10, this));
      viewBinding = this.binding;
      viewBinding.presetB.setOnClickListener(new ActionClickListener(11, this));
      viewBinding.presetC.setOnClickListener(new ActionClickListener(12, this));
      viewBinding.presetD.setOnClickListener(new ActionClickListener(13, this));
   }

   /**
    * Wraps the preset number and this activity in a PresetButtonClickListener and sets it as the
    * button's click listener, replacing any earlier one.
    */
   public final void setupPresetButton(Button button, int preset) {
      button.setOnClickListener(new PresetButtonClickListener(preset, this));
   }

   /**
    * Both true: pending letter "?" and scan. Both false: pending letter "-", scan, push "-" to the target, clear
    * hasDevice and hasService. Exactly one true, e.g. (true, false): only bothEnabled becomes
    * false and no scan starts.
    */
   public final void updateConnectionState(boolean firstEnabled, boolean secondEnabled) {
      this.bothEnabled = firstEnabled && secondEnabled;
      if (this.bothEnabled) {
         // aedBluetooth is used here without a null check, so this method needs onCreate to have
         // run.
         this.aedBluetooth.nextLetter = "?";
         this.aedBluetooth.startScanning();

      } else if (!firstEnabled && !secondEnabled) {
         this.aedBluetooth.nextLetter = "-";
         this.aedBluetooth.startScanning();
         this.aedBluetooth.updateTarget("-");

         // Reset de interne vlaggen
         this.hasDevice = false;
         this.hasService = false;
      }
   }

   static {
      INITIAL_STATE = 0;
   }
}
