/*
 * The intro screen: it records the screen size in Global, opens the shared CommunicationService,
 * and wires three buttons that open an About, a Login or a Register dialog. Login and register
 * read their dialog fields into request objects and send them through the service, with
 * AsyncCallback handlers that route to success or failure methods, which post their UI work
 * through runOnUiThread. A successful registration immediately sends a login built from the
 * credentials echoed back in the response. A successful login stores the credentials and starts
 * the next activity, setting inhibitDisconnectOnStop first so that onStop, which always finishes
 * this activity, leaves the service running.
 */
package com.dornetor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dornetor.response.AsyncCallback;
import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.request.Register;
import com.dornetor.spades.csdto.response.LoginResponse;
import com.dornetor.spades.csdto.response.RegisterResponse;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.dornetor.util.ActivityRegistry;
import com.dornetor.util.Global;

import java.util.regex.Pattern;

public class Spades extends SpadesActivity
{
    /**
     * Each of the three intro buttons has a matching ImageView below. The handlers switch both to
     * the glow drawables when a dialog opens and back to normal when it is closed.
     */
    private Button              registerButton;
    private Button              loginButton;
    private Button              aboutButton;
    /**
     * Created once in onCreate and played on each button press and submit. onDestroy releases it
     * and sets it to null, and MediaPlayer.create can also return null, so every use checks for
     * null first.
     */
    private MediaPlayer         playSound;
    /** The login or register dialog last opened, dismissed when this activity is destroyed. */
    private Dialog              inputDialog;
    /**
     * These two are used only in onCreate, to read the screen width and height.
     */
    private WindowManager       windowManager;
    private Display             display;
    private ImageView           aboutSpades;
    private ImageView           loginSpades;
    private ImageView           registerSpades;
    /**
     * The Ok image inside the About dialog, looked up again each time that dialog opens.
     */
    private ImageView           okButton;
    /**
     * Rebound to the views of each new login dialog, so performLogin always reads the dialog that
     * was opened last.
     */
    private EditText            loginNameInput;
    private EditText            loginPasswordInput;
    /**
     * Rebound to the views of each new register dialog, in the same way as the login fields.
     */
    private EditText            registerEmailInput;
    private EditText            registerNameInput;
    private EditText            registerPasswordInput;
    /**
     * Shared by the login and register dialogs, and overwritten whenever either one opens. The
     * failure alerts reset the image of whichever submit button was bound last.
     */
    private ImageView           submitButton;
    private ImageView           cancelButton;
    /**
     * Exists only in the login layout. It toggles whether loginPasswordInput is masked.
     */
    private CheckBox            showPassword;

    /**
     * Stays false until a successful login is about to start the next activity. Once set, onStop
     * skips quitting the service so the connection carries over. Nothing in this class sets it
     * back to false.
     */
    private boolean             inhibitDisconnectOnStop = false;


    /**
     * The private preferences file and the keys that hold the last credentials stored by
     * persistUserNamePassword. The login dialog reads them back to prefill its fields.
     */
    public static final String  PREFS_FILE_NAME   = "epic_spades.conf";
    public static final String  SAVED_USER_NAME_KEY = "user_name";
    public static final String  SAVED_PASSWORD_KEY = "password";

    /**
     * Sets up the intro screen. It registers this activity, stores the screen size, opens the
     * service, loads the click sound, and attaches a touch listener to each button; every dialog
     * is built lazily inside those listeners.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Marks this as the current activity in the registry before any other setup runs.
        ActivityRegistry.getInstance().setCurrentActivity(this);
        windowManager = getWindowManager();
        display = windowManager.getDefaultDisplay();
        // The size is stored in Global because performLogin and onSuccessfulRegister later send it
        // as the screenSize string.
        int wWidth = display.getWidth();
        int wHeight = display.getHeight();
        Global global = Global.getGlobal();
        global.setScreenWidth(wWidth);
        global.setScreenHeight(wHeight);
        // Below 100 pixels of width, a non-cancelable alert is shown whose Ok finishes the
        // activity. show() does not block, so the rest of onCreate still runs underneath the
        // alert.
        if (wWidth < 100)
        {
            new AlertDialog.Builder(this)
                    .setTitle("Unsupported Screen Size")
                    .setMessage("Epic Spades currently does not support your screen size. We are actively working on resolving this issue.")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int whichButton)
                        {
                            dialog.dismiss();
                            Spades.this.finish();
                        }
                    }).setCancelable(false).show();

        }

        // The layout must be inflated before the findViewById calls that follow, or they return
        // null.
        setContentView(R.layout.intro);
        aboutButton = (Button) findViewById(R.id.aboutbutton);
        aboutSpades = (ImageView) findViewById(R.id.aboutspades);
        loginButton = (Button) findViewById(R.id.loginbutton);
        loginSpades = (ImageView) findViewById(R.id.loginspades);
        registerButton = (Button) findViewById(R.id.registerbutton);
        registerSpades = (ImageView) findViewById(R.id.registerspades);
        // Obtains the shared service with the true argument. The connection-failure alert repeats
        // this same call, while other code uses the no-argument form.
        CommunicationService.getService(true);
        // Loads the click sound from raw resources. A failure leaves the field null, which each
        // handler tolerates.
        playSound = MediaPlayer.create(this, R.raw.button29);
        // A touch listener is used instead of a click listener: the dialog opens on ACTION_DOWN.
        // Returning true for every event consumes it, so each press opens one dialog and the
        // button's own click handling does not run.
        aboutButton.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(final View view, final MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (playSound != null)
                        playSound.start();
                    aboutSpades.setImageResource(R.drawable.glowspades);
                    aboutButton.setBackgroundResource(R.drawable.glowmapbutton);
                    // A translucent fullscreen theme is given a window that wraps its content, is
                    // centered, and dims the screen behind it to half. Assigning flags replaces
                    // every other window flag with FLAG_DIM_BEHIND alone.
                    final Dialog dialog = new Dialog(Spades.this,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The content view must be set before dialog.findViewById can find okbutton.
                    dialog.getWindow().setContentView(R.layout.about);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    lp.dimAmount = 0.5f;
                    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    dialog.getWindow().setAttributes(lp);
                    okButton = (ImageView) dialog.findViewById(R.id.okbutton);
                    // Because the dialog is non-cancelable, the Back key cannot close it. Only the
                    // Ok button closes it, and that also restores the normal drawables.
                    dialog.setCancelable(false);
                    dialog.show();
                    okButton.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(final View view)
                        {
                            okButton.setImageResource(R.drawable.glowmapbutton);
                            aboutSpades.setImageResource(R.drawable.normalspades);
                            aboutButton.setBackgroundResource(R.drawable.normalmapbutton);
                            dialog.dismiss();
                        }
                    });

                }
                return true;
            }
        });
        loginButton.setOnTouchListener(new View.OnTouchListener()
        {

            public boolean onTouch(final View view, final MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (playSound != null)
                        playSound.start();
                    loginSpades.setImageResource(R.drawable.glowspades);
                    loginButton.setBackgroundResource(R.drawable.glowmapbutton);
                    final Dialog dialog = new Dialog(Spades.this,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    dialog.getWindow().setContentView(R.layout.login);
                    // Remembered so that onDestroy can dismiss the dialog if it is still showing.
                    // The About dialog is not recorded here.
                    inputDialog = dialog;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    lp.dimAmount = 0.5f;
                    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    dialog.getWindow().setAttributes(lp);
                    dialog.setCancelable(false);
                    SharedPreferences settings = getSharedPreferences(PREFS_FILE_NAME,
                            Context.MODE_PRIVATE);
                    // The defaults appear only when no credentials have been saved yet. After a
                    // successful login, the stored values prefill both fields.
                    String savedUserName = settings.getString(SAVED_USER_NAME_KEY, "<username>");
                    String savedPassword = settings.getString(SAVED_PASSWORD_KEY, "Password");
                    loginNameInput = (EditText) dialog.findViewById(R.id.loginname);
                    loginPasswordInput = (EditText) dialog.findViewById(R.id.loginpassword);

                    loginNameInput.setText(savedUserName);
                    loginPasswordInput.setText(savedPassword);
                    submitButton = (ImageView) dialog.findViewById(R.id.submitbutton);
                    cancelButton = (ImageView) dialog.findViewById(R.id.cancelbutton);
                    // The checkbox is looked up before show(), but its listener is attached
                    // afterwards, like the submit and cancel listeners.
                    showPassword = (CheckBox) dialog.findViewById(R.id.showpasswordcheckbox);
                    dialog.show();
                    submitButton.setOnClickListener(new View.OnClickListener()
                    {

                        public void onClick(final View view)
                        {
                            if (playSound != null)
                                playSound.start();
                            submitButton.setImageResource(R.drawable.glowmapbutton);

                            // The login response arrives later through performLogin's callback.
                            // The check right after it only looks at the service's current state.
                            // If the service is down, Ok calls getService(true) again and resets
                            // the submit image so the user can retry.
                            performLogin(loginNameInput, loginPasswordInput);
                            if (!CommunicationService.isCommunicationServiceEnabled())
                            {
                                new AlertDialog.Builder(Spades.this)
                                        .setTitle("Connection Failure")
                                        .setMessage("Communication with the server cannot be established")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(final DialogInterface dialog,
                                                    final int whichButton)
                                            {
                                                CommunicationService.getService(true);
                                                dialog.dismiss();
                                                submitButton.setImageResource(R.drawable.normalmapbutton);
                                            }
                                        }).setCancelable(false).show();
                            }
                        }
                    });
                    // Cancel restores all three drawables and dismisses the dialog. inputDialog
                    // keeps pointing at the dismissed dialog.
                    cancelButton.setOnClickListener(new View.OnClickListener()
                    {

                        public void onClick(final View view)
                        {
                            cancelButton.setImageResource(R.drawable.glowmapbutton);
                            loginSpades.setImageResource(R.drawable.normalspades);
                            loginButton.setBackgroundResource(R.drawable.normalmapbutton);
                            dialog.dismiss();
                        }

                    });

                    showPassword.setOnClickListener(new View.OnClickListener()
                    {

                        public void onClick(final View view)
                        {
                            // Checked shows the password as plain single-line text; unchecked
                            // masks it again. The checkbox drawable is swapped to match either
                            // state.
                            if (showPassword.isChecked())
                            {
                                loginPasswordInput.setTransformationMethod(SingleLineTransformationMethod
                                        .getInstance());
                                showPassword.setButtonDrawable(R.drawable.checkedbrown);
                            }
                            else
                            {
                                loginPasswordInput.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                showPassword.setButtonDrawable(R.drawable.uncheckedbrown);
                            }

                        }

                    });

                }
                return true;
            }
        });
        registerButton.setOnTouchListener(new View.OnTouchListener()
        {

            public boolean onTouch(final View view, final MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (playSound != null)
                        playSound.start();
                    registerSpades.setImageResource(R.drawable.glowspades);
                    registerButton.setBackgroundResource(R.drawable.glowmapbutton);
                    final Dialog dialog = new Dialog(Spades.this,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    dialog.getWindow().setContentView(R.layout.register);
                    inputDialog = dialog;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    lp.dimAmount = 0.5f;
                    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    dialog.getWindow().setAttributes(lp);
                    dialog.setCancelable(false);
                    registerEmailInput = (EditText) dialog.findViewById(R.id.registeremail);
                    registerNameInput = (EditText) dialog.findViewById(R.id.registername);
                    registerPasswordInput = (EditText) dialog.findViewById(R.id.registerpassword);
                    submitButton = (ImageView) dialog.findViewById(R.id.submitbutton);
                    cancelButton = (ImageView) dialog.findViewById(R.id.cancelbutton);
                    dialog.show();
                    submitButton.setOnClickListener(new View.OnClickListener()
                    {

                        public void onClick(final View view)
                        {
                            if (playSound != null)
                                playSound.start();
                            submitButton.setImageResource(R.drawable.glowmapbutton);
                            // Both checks always run, so both alerts can appear stacked when both
                            // fields fail. The register request is sent only when both pass.
                            boolean validEntries = true;
                            if (!emailValidation(registerEmailInput.getText().toString()))
                            {
                                validEntries = false;
                                new AlertDialog.Builder(Spades.this).setTitle("Invalid Email")
                                        .setMessage("Please enter a proper email address.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(final DialogInterface dialog,
                                                    final int whichButton)
                                            {
                                                dialog.dismiss();
                                                submitButton.setImageResource(R.drawable.normalmapbutton);
                                            }
                                        }).setCancelable(false).show();
                            }
                            if (!usernameValidation(registerNameInput.getText().toString()))
                            {
                                validEntries = false;
                                new AlertDialog.Builder(Spades.this)
                                        .setTitle("Invalid Username")
                                        .setMessage("Only letters, numbers and _ are allowed for usernames.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(final DialogInterface dialog,
                                                    final int whichButton)
                                            {
                                                dialog.dismiss();
                                                submitButton.setImageResource(R.drawable.normalmapbutton);
                                            }
                                        }).setCancelable(false).show();
                            }
                            if (validEntries)
                            {
                                // The connection check below works as it does for login, except
                                // that its Ok button does not call getService(true).
                                performRegister(registerNameInput, registerPasswordInput, registerEmailInput);
                                if (!CommunicationService.isCommunicationServiceEnabled())
                                {
                                    new AlertDialog.Builder(Spades.this)
                                            .setTitle("Connection Failure")
                                            .setMessage("Communication with the server cannot be established")

                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                            {

                                                public void onClick(final DialogInterface dialog,
                                                        final int whichButton)
                                                {
                                                    dialog.dismiss();
                                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                                }
                                            }).setCancelable(false).show();
                                }
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener()
                    {

                        public void onClick(final View view)
                        {
                            cancelButton.setImageResource(R.drawable.glowmapbutton);
                            registerSpades.setImageResource(R.drawable.normalspades);
                            registerButton.setBackgroundResource(R.drawable.normalmapbutton);
                            dialog.dismiss();
                        }

                    });
                }
                return true;
            }
        });

    }

    /**
     * Builds a Login request from the two fields plus version, device and screen data. For
     * example, a width of 480 and a height of 800 give the screenSize "480+800". Only a successful
     * response stores the typed credentials, before handing off to onSuccessfulLogin.
     */
    private void performLogin(final EditText userName, final EditText password)
    {
        Global global = Global.getGlobal();
        final Login in = new Login();
        in.setUsername(userName.getText().toString());
        in.setPassword(password.getText().toString());
        in.setVersion(SharedConstants.APPLICATION_VERSION);
        in.setScreenSize(global.getScreenWidth() + "+" + global.getScreenHeight());
        in.setManufacturer(android.os.Build.MANUFACTURER);
        in.setModel(android.os.Build.MODEL);
        in.setPaid(false);
        CommunicationService.getService().sendRequest(in, new AsyncCallback<LoginResponse>()
        {

            public void onServerResponse(final LoginResponse response)
            {
                if (response.isLoginSuccessful())
                {
                    // Storing the credentials before navigating leaves Global holding the username
                    // and password when the next activity starts.
                    persistUserNamePassword(in.getUsername(), in.getPassword());
                    onSuccessfulLogin(response);
                }
                else
                {
                    onFailureLogin(response);
                }
            }
        });

    }

    /**
     * Builds a Register request from the name, password and email fields plus the app version.
     * Unlike Login, it carries no screen or device data.
     */
    private void performRegister(final EditText userName, final EditText password, final EditText email)
    {
        final Register re = new Register();
        re.setUsername(userName.getText().toString());
        re.setPassword(password.getText().toString());
        re.setEmail(email.getText().toString());
        re.setVersion(SharedConstants.APPLICATION_VERSION);
        CommunicationService.getService().sendRequest(re, new AsyncCallback<RegisterResponse>()
        {

            public void onServerResponse(final RegisterResponse response)
            {
                // On success, the flow continues with an automatic login in onSuccessfulRegister.
                if (response.isRegisterSuccessful())
                    onSuccessfulRegister(response);
                else
                {
                    onFailureRegister(response);
                }
            }
        });

    }

    /**
     * Posts to the UI thread because the callback that calls this method may run on another
     * thread, while dialogs and startActivity need the UI thread. If the server reports an
     * unfinished game, the user picks Rejoin for GameActivity or No for JoinGameActivity.
     * Otherwise JoinGameActivity starts directly.
     */
    private void onSuccessfulLogin(final LoginResponse response)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (response.isAlreadyInGame())
                    new AlertDialog.Builder(Spades.this)
                            .setTitle("Alert")
                            .setMessage("Would you like to rejoin previously" + " abandoned game?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    // The flag is set before startActivity because the new
                                    // activity covers this one, which triggers onStop, and onStop
                                    // would otherwise quit the service.
                                    inhibitDisconnectOnStop = true;
                                    final Intent intent = new Intent(Spades.this, JoinGameActivity.class);
                                    startActivity(intent);
                                }
                            }).setPositiveButton("Rejoin", new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int whichButton)
                        {
                            dialog.dismiss();
                            inhibitDisconnectOnStop = true;
                            final Intent intent = new Intent(Spades.this, GameActivity.class);
                            startActivity(intent);
                        }
                    }).setCancelable(false).show();
                else
                {
                    inhibitDisconnectOnStop = true;
                    final Intent intent = new Intent(Spades.this, JoinGameActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Runs on the UI thread. An invalid-version response offers Upgrade, which opens the app's
     * store listing through an ACTION_VIEW intent, or Cancel. Any other failure shows a generic
     * username and password message. Every button resets the submit image so another attempt looks
     * available.
     */
    private void onFailureLogin(final LoginResponse response)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (response.isInvalidVersion())
                {
                    new AlertDialog.Builder(Spades.this)
                            .setTitle("Login failure")
                            .setMessage("Your version of Epic Spades is not compatible with the Server. Please Upgrade.")
                            .setNegativeButton("Upgrade", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("market://details?id=com.dornetor"));
                                    startActivity(intent);
                                }
                            })
                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                }
                            }).setCancelable(false).show();
                }
                else
                    new AlertDialog.Builder(Spades.this).setTitle("Login failure")
                            .setMessage("Please check the username and password")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                }
                            }).setCancelable(false).show();
            }
        });

    }

    /**
     * Logs in with the username and password returned in the RegisterResponse, not the text
     * fields, sending the same device data as performLogin. Here the credentials are stored before
     * the login result is known. The response goes through the same success and failure routing.
     */
    private void onSuccessfulRegister(final RegisterResponse response)
    {
        Global global = Global.getGlobal();

        final Login in = new Login();
        in.setUsername(response.getUserName());
        in.setPassword(response.getPassword());
        in.setVersion(SharedConstants.APPLICATION_VERSION);
        in.setScreenSize(global.getScreenWidth() + "+" + global.getScreenHeight());
        in.setManufacturer(android.os.Build.MANUFACTURER);
        in.setModel(android.os.Build.MODEL);
        in.setPaid(false);
        // Stores the credentials before the request is sent, so a later failed login still leaves
        // them prefilled in the login dialog.
        persistUserNamePassword(response.getUserName(), response.getPassword());
        CommunicationService.getService().sendRequest(in, new AsyncCallback<LoginResponse>()
        {

            public void onServerResponse(final LoginResponse response)
            {
                if (response.isLoginSuccessful())
                    onSuccessfulLogin(response);
                else
                {
                    onFailureLogin(response);
                }
            }
        });

    }
    
    /**
     * Writes the credentials both to Global, for other activities, and to private preferences, for
     * the next launch. commit() writes synchronously; its boolean result is not checked.
     */
    private void persistUserNamePassword(String userName, String password)
    {
        Global global = Global.getGlobal();
        global.setUserName(userName);
        global.setPassword(password);
        SharedPreferences settings = getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SAVED_USER_NAME_KEY, userName);
        editor.putString(SAVED_PASSWORD_KEY, password);
        editor.commit();
    }

    /**
     * Mirrors onFailureLogin with register titles. Any failure other than an invalid version is
     * reported as an existing username.
     */
    private void onFailureRegister(final RegisterResponse response)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (response.isInvalidVersion())
                {
                    new AlertDialog.Builder(Spades.this).setTitle("Register failure")
                            .setMessage("Your version of Epic Spades is not compatible with the Server. Please Upgrade.")
                            .setNegativeButton("Upgrade", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("market://details?id=com.dornetor"));
                                    startActivity(intent);
                                }
                            })
                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                }
                            }).setCancelable(false).show();
                }
                else
                    new AlertDialog.Builder(Spades.this).setTitle("Registration failure")
                            .setMessage("Username already exists.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(final DialogInterface dialog, final int whichButton)
                                {
                                    dialog.dismiss();
                                    submitButton.setImageResource(R.drawable.normalmapbutton);
                                }
                            }).setCancelable(false).show();
            }
        });

    }

    public boolean emailValidation(final String email)
    {
        return Pattern.compile("^.+@.+\\.[a-z]+$").matcher(email).matches();
    }

    /**
     * \w means letters, digits and underscore, and + requires at least one. For example, "joe_1"
     * passes, while "joe-1" and the empty string fail. The pattern is compiled again on every
     * call.
     */
    public boolean usernameValidation(final String username)
    {
        return Pattern.compile("^\\w+$").matcher(username).matches();
    }

    /**
     * Left empty, so changes in the service's enabled state do not alter this screen; the submit
     * handlers check the state themselves.
     */
    @Override
    public void onCommunicationServiceEnable()
    {

    }

    @Override
    public void onCommunicationServiceDisable()
    {

    }

    /**
     * Quits the service unless a login has handed off to another activity. finish() runs on every
     * stop, so this screen does not stay in the back stack.
     */
    @Override
    public void onStop()
    {
        if (!inhibitDisconnectOnStop)
            CommunicationService.getService().quit();
        finish();
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Obtains the service with the no-argument form each time the activity resumes, before
        // calling super.onResume.
        CommunicationService.getService();
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Nulling the player after release makes any late handler skip the sound, through its null
        // check.
        if (playSound != null)
        {
            playSound.release();
            playSound = null;
        }
        // Dismisses the last login or register dialog so its window is not left attached to a
        // destroyed activity.
        if (inputDialog != null)
            inputDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {

        // Volume keys return false and fall through to normal volume handling. Every other key,
        // Back included, returns true and is consumed here.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            default:
                return true;
        }
    }

}
