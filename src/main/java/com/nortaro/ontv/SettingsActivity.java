/*
 * Shows the settings screen, with a preference fragment over a background image, and lets the user
 * pick their own background picture. onCreate reads useDefaultBackground and disableGraphics from
 * the default shared preferences. UpdateUI uses these to make the background transparent, to show
 * a copied picture from files/images/background.jpg, or to show the bundled asset. The fragment's
 * changeBackground item launches an image picker through the activity with
 * GET_PICTURE_REQUEST_CODE. onActivityResult copies the chosen image into that file, stores
 * useDefaultBackground=false and redraws.
 */
package com.nortaro.ontv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SettingsActivity extends AppCompatActivity  {

    /**
     * Name of a separate private preferences file, opened into mSettings; the flags below live in
     * the default preferences instead.
     */
    public static final String APP_PREFERENCES = "mysettings";
    private static final int GET_PICTURE_REQUEST_CODE = 0;
    private ImageView imageView;

    /**
     * Default shared preferences, the same store the PreferenceFragment writes its switches to.
     */
    public SharedPreferences preferences;
    /**
     * These starting values match the defaults passed to getBoolean in onCreate.
     */
    public boolean useDefaultBackground = true;
    public boolean disableGraphics = false;

    private SharedPreferences mSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once here; toggling the switches later does not refresh these fields. Only
        // onActivityResult updates useDefaultBackground.
        useDefaultBackground = preferences.getBoolean("useDefaultBackground", true);
        disableGraphics = preferences.getBoolean("disableGraphics", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // imageView must be assigned before UpdateUI runs, because UpdateUI uses it.
        imageView = findViewById(R.id.background);

        getFragmentManager().beginTransaction().replace(R.id.preferences, new SettingsFragment()).commit();

        UpdateUI();

        mSettings = getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
    }

   /**
    * disableGraphics takes precedence, then a custom picture, then the asset. If a custom picture
    * is selected but the file is missing, the image is left as it was.
    */
   private void UpdateUI() {
       try {
           File cacheDir = new File(this.getFilesDir(), "images");
           File file = new File(cacheDir, "background.jpg");

           if (disableGraphics) {
               imageView.setImageResource(android.R.color.transparent);
           } else if (!useDefaultBackground) {

               if (file.exists()) {

                   try {
                       // decodeFile returns null for data it cannot decode, which clears the view.
                       Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                       imageView.setImageBitmap(bitmap);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

           } else {
               try (InputStream assetStream = getAssets().open("background.jpg")) {
                   Drawable d = Drawable.createFromStream(assetStream, null);
                   imageView.setImageDrawable(d);
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
       } catch(Exception e1) {
           e1.printStackTrace();
       }
    }

  @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not consulted; only a null data intent leads to the alert branch.
        if (requestCode == GET_PICTURE_REQUEST_CODE) {

           File cacheDir = new File(this.getFilesDir(), "images");

           // The folder must exist before FileOutputStream can create background.jpg inside it.
           if (!cacheDir.exists()) {cacheDir.mkdirs();}

            File fileDestination = new File(cacheDir, "background.jpg");

            if (data != null) {

                Uri targetUri = data.getData();

                File fileSourse = new File(targetUri.getPath());
                long pathSize = fileSourse.length();

                byte[] buffer = new byte[1024];

                InputStream readStream = null;
                OutputStream writeStream = null;

                try {

                    int bytesRead;

                    readStream = this.getContentResolver().openInputStream(targetUri);
                    writeStream = new FileOutputStream(fileDestination);

                    // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
                    // image is written as 1024, 1024 and 452 bytes. copyOfRange keeps the last
                    // partial chunk from writing stale buffer bytes.
                    while (true) {
                        bytesRead = readStream.read(buffer);

                        if (bytesRead > 0) {
                            writeStream.write(Arrays.copyOfRange(buffer, 0, Math.max(0, bytesRead)));
                        } else {
                            break;
                        }
                    }

                    // Closed before UpdateUI so the file is fully written when it is decoded.
                    readStream.close();
                    writeStream.close();

                    // apply saves in the background, so the field is set directly as well and
                    // UpdateUI sees the new value at once.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("useDefaultBackground", false);
                    editor.apply();
                    useDefaultBackground = false;

                    UpdateUI();
                } catch (Exception e) {
                } finally {
                    // Closes again on every path, including when the copy threw; errors from
                    // closing are ignored.
                    try { if (readStream != null) readStream.close(); } catch (Exception e) {}
                    try { if (writeStream != null) writeStream.close(); } catch (Exception e) {}
                }
            } else {

                // Shown when no picture came back; it can be closed only with its single button.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(":-(")
                        .setMessage("Не удалось выбрать картинку")
                        .setCancelable(false)
                        .setNegativeButton("ОК",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alert = builder.create();

                alert.show();
            }
        }
    }

    /**
     * Builds the preference screen from XML and wires up the changeBackground,
     * useDefaultBackground and enableBlur items by key.
     */
    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            Preference myPref = findPreference("changeBackground");

            myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {

                    File dir = getActivity().getExternalCacheDir();

                    File cacheFile = new File(dir, "background.tmp");

                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                    // KitKat and older use ACTION_GET_CONTENT for openable images; newer versions
                    // use ACTION_PICK on MediaStore external images. Both are started from the
                    // activity, so the result reaches SettingsActivity.onActivityResult.
                    if (currentapiVersion <=  android.os.Build.VERSION_CODES.KITKAT){

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        getActivity().startActivityForResult(intent, GET_PICTURE_REQUEST_CODE);

                    } else if (currentapiVersion >  android.os.Build.VERSION_CODES.KITKAT){

                        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        getActivity().startActivityForResult(intent, GET_PICTURE_REQUEST_CODE);
                    }

                    // Returning false lets the preference's default click handling continue.
                    return false;
                }
            });

            Preference useDefaultPreference = findPreference("useDefaultBackground");

            useDefaultPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {

                    // Returning false leaves the switch to toggle and save itself as usual.
                    return false;
                }
            });

            SwitchPreference enableBlurPref = (SwitchPreference)findPreference("enableBlur");

            // The blur switch is greyed out below API 19, but any stored value stays as it is.
            if(android.os.Build.VERSION.SDK_INT < 19){
                enableBlurPref.setEnabled(false);
            }
        }
    }
}
