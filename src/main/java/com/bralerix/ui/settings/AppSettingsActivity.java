/*
 * Hosts the app's settings menu: a RecyclerView list fed by a view model, under a toolbar.
 * createBinding inflates and checks the layout, and initViews attaches the adapter. initObservers
 * connects the view model's menu items to the list and sets the adapter's click handler, which
 * switches on the item type. The dictionary, language and settings entries first call
 * launchSetupIfNeeded and stop there while keyboard setup is still required. Feedback, help, about
 * and share open their screens directly. Handled entries report an app_menu event, except when
 * setup is launched or the language entry finds no input service.
 */
package com.bralerix.ui.settings;

import listeners.ActionClickListener;
import theme.ThemeInfo;
import theme.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import setupbundle.SetupBundles;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.event.app.EventReporter;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import common.ImeState;

import databinding.ActivityAppSettingsBinding;

import ime.SettingsLoader;

import menu.AppSettingsViewModel;
import menu.SettingsMenuAdapter;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import helpers.Utils;

import observers.ActivityObserver;

import keyboardsetup.KeyboardSetupChecker;

public final class AppSettingsActivity extends BindingActivity {
  /**
   * Resolves the AppSettingsViewModel from this activity's view-model store on the first getValue
   * call, so the model outlives configuration changes.
   */
  public final ViewModelLazy viewModelLazy;
  public final SettingsMenuAdapter menuAdapter;
  /**
   * Registered during construction because result launchers must be registered before the activity
   * is created. Its callback ignores the result, so returning from setup changes nothing on this
   * screen.
   */
  public final ActivityResultLauncher<Intent> setupLauncher;
  public static final Starter starter;

  public AppSettingsActivity() {
     this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);
     this.menuAdapter = new SettingsMenuAdapter();
     ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
     });
     this.setupLauncher = launcher;
  }

  /**
   * Static entry point for opening this screen from a given context.
   */
  public static final class Starter {
     public final void start(Context context) {
        context.startActivity(new Intent(context, AppSettingsActivity.class));
     }


  }

  static {
     starter = new Starter();
  }

  @Override
  public final ViewBinding createBinding() {
     View root = this.getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
     // missingId always holds the id being looked up, so the exception names the first required
     // view that is absent. For example, a layout with the list but no toolbar reports tool_bar.
     int missingId = R.id.recycler_list1;
     RecyclerView recyclerList = ViewBindings.findChildViewById(root, R.id.recycler_list1);
     if (recyclerList != null) {
        missingId = R.id.tool_bar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.tool_bar);
        if (toolbar != null) {
           // The root view is cast to LinearLayout, so the layout's root must be one or this
           // throws ClassCastException.
           return new ActivityAppSettingsBinding((LinearLayout) root, recyclerList, toolbar);
        }
     }

     String resourceName = root.getResources().getResourceName(missingId);
     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void initObservers() {
     ((AppSettingsViewModel) this.viewModelLazy.getValue()).menuItems.observe(this, new ActivityObserver(this, 5));
     // The handler is a Kotlin function returning Unit, hence the Unit.INSTANCE return at its end.
     this.menuAdapter.onItemClick = menuItem -> {
        // Each menu entry type opens its own screen and reports a menu event
        switch (menuItem.type) {
           case 1: {
              // A true result means setup was launched instead, so the dictionary screen and its
              // event are skipped.
              if (!launchSetupIfNeeded()) {
                 Intent intent = new Intent();
                 // Opens the system's user dictionary settings through its action string.
                 intent.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(intent);
                 EventReporter.report(this, "app_menu", "personal_dictionary", "item");
              }
              break;
           }
           case 3: {
              // The language entry also needs a live input service; without one the tap does
              // nothing and reports nothing.
              if (!launchSetupIfNeeded() && ImeState.INSTANCE.service != null) {
                 Intent intent = new Intent();
                 intent.setClass(this, LanguageChooserActivity.class);
                 // CLEAR_TOP removes activities above an existing chooser instance instead of
                 // stacking another copy on top.
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                 startActivity(intent);
                 EventReporter.report(this, "app_menu", "language", "item");
              }
              break;
           }
           case 5: {
              if (!launchSetupIfNeeded()) {
                 // If settings have not loaded, a message is shown instead, but the event below is
                 // still reported.
                 if (SettingsLoader.isLoaded()) {
                    startActivity(new Intent(this, SettingsActivity.class));
                 } else {
                    showMessage(R.string.setting_load_failed);
                 }
                 EventReporter.report(this, "app_menu", "settings", "item");
              }
              break;
           }
           case 6: {
              String email = getString(R.string.email);
              String subject = getString(R.string.title_feedback);
              // Send failures, such as no mail app being installed, are swallowed silently, and
              // the event is still reported.
              try {
                 Uri uri = Uri.parse("mailto:" + email);
                 Intent intent = new Intent(Intent.ACTION_SENDTO);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 intent.setData(uri);
                 intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                 intent.putExtra(Intent.EXTRA_TEXT, "");
                 startActivity(intent);
              } catch (Exception e) {
              }
              EventReporter.report(this, "app_menu", "feedback", "item");
              break;
           }
           case 7: {
              Locale locale = getResources().getConfiguration().locale;
              // The help address carries the package name, UI language, country, version 0, device
              // manufacturer and type=faq as query parameters.
              StringBuilder builder = new StringBuilder("https://api.assets-service.example/assets/getAssets?packageName=")
                    .append("com.neon.led.theme.keyboard").append("&lang=")
                    .append(locale.getLanguage()).append("&country=");
              // "US" is kept only if reading the default locale's country throws.
              String country = "US";
              try {
                 // The language comes from the resource configuration, but the country comes from
                 // the JVM default locale, and the two can differ.
                 country = Locale.getDefault().getCountry();
              } catch (Exception e) {
              }
              String url = builder.append(country)
                    .append("&version=0&phone=").append(Build.MANUFACTURER).append("&type=faq").toString();
              String title = getString(R.string.title_faq);
              // The page title and address travel as the "title" and "url" extras.
              Intent intent = new Intent(this, WebViewActivity.class);
              intent.putExtra("title", title);
              intent.putExtra("url", url);
              startActivity(intent);
              EventReporter.report(this, "app_menu", "help", "item");
              break;
           }
           case 9: {
              // The about screen opens without any setup check.
              startActivity(new Intent(this, AboutActivity.class));
              EventReporter.report(this, "app_menu", "about", "item");
              break;
           }
           case 11: {
              try {
                 // The share text is the formatted message with the app name, followed directly by
                 // the store listing link.
                 String shareText = getString(R.string.about_share_content,
                       getString(com.kika.modulesystem.R.string.app_name))
                       + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.valentine.hearts";
                 Intent intent = new Intent(Intent.ACTION_SEND);
                 intent.setType("text/plain");
                 intent.putExtra(Intent.EXTRA_TEXT, shareText);
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 // Wrapped in a chooser titled with title_about. Errors are printed, and the event
                 // still fires.
                 startActivity(Intent.createChooser(intent, getResources().getString(R.string.title_about)));
              } catch (Exception e) {
                 e.printStackTrace();
              }
              EventReporter.report(this, "app_menu", "share", "item");
              break;
           }
           // Other menu types are ignored and send no event.
           default:
              break;
        }
        return Unit.INSTANCE;
     };
  }

  // Opens the keyboard setup flow when setup is still required
  public final boolean launchSetupIfNeeded() {
     // Returns whether setup was required; callers treat true as handled and skip their own
     // action.
     boolean needsSetup = KeyboardSetupChecker.needsSetup(this);
     if (needsSetup) {
        // Reads the current theme from the manager's singleton. With no theme, or null fields,
        // both key and name become empty strings.
        ThemeInfo theme = ThemeManager.Holder.INSTANCE.currentTheme;
        String themeKey;
        if (theme != null) {
           themeKey = theme.key;
        } else {
           themeKey = null;
        }

        if (themeKey == null) {
           themeKey = "";
        }

        String themeName;
        if (theme != null) {
           themeName = theme.name;
        } else {
           themeName = null;
        }

        String fallback = "";
        if (themeName == null) {
           themeName = fallback;
        }

        // The bundle is tagged with "settings" as the entry source, along with the theme key and
        // name.
        Bundle bundle = SetupBundles.create("settings", themeKey, themeName);
        Intent intent = new Intent(this, SetupKeyboardActivity.class);
        intent.putExtra("extra_bundle", bundle);
        // Launched through the launcher registered in the constructor, whose result callback does
        // nothing.
        Utils.launch(this.setupLauncher, intent);
     }

     return needsSetup;
  }

  /**
   * Attaches the menu adapter to the list and a navigation handler to the toolbar. It relies on
   * getBinding already holding the binding built by createBinding.
   */
  @Override
  public final void initViews() {
     ((ActivityAppSettingsBinding) this.getBinding()).recyclerList1.setAdapter(this.menuAdapter);
     ((ActivityAppSettingsBinding) this.getBinding()).toolBar.setNavigationOnClickListener(new ActionClickListener(this, 3));
  }
}
