/*
 * Runs the chat contacts screen. When no username is stored it shows the login and registration
 * forms; otherwise it joins the shared socket, shows the contact list and loads recent chats from
 * the server. The listener and callback classes in this package hold this fragment and reach into
 * its public views, lists and methods, so its fields are the state they all read and write.
 * contacts is the full list, while contactsAdapter may show a filtered list built by
 * filterContacts, and click and delete positions index that adapter. Socket handlers are added in
 * onCreateView and removed in onDestroyView.
 */
package app.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.UserListAdapter;
import app.chat.model.ChatListResponse;
import app.util.RecyclerItemClickListener;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.Ferrari;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFragment extends BaseFragment
{

    /**
     * Set from getActivity() in onCreateView and used as the Context for the adapter, dialogs and
     * system services.
     */
    public Context activityContext;
    public ImageView searchImage;
    /**
     * Taken from the app singleton in onCreateView, but only when a username is stored; otherwise
     * it stays null, which onDestroyView checks.
     */
    public io.socket.client.Socket socketClient;
    public SharedPreferences preferences;
    /**
     * The full contact list, filled by syncContacts and by incoming singleChat messages;
     * filterContacts reads it but never changes it.
     */
    public ArrayList<ChatListResponse.ChatItem> contacts;
    /**
     * Filled asynchronously by the Firebase instance-id callback in onCreateView, so it is null
     * until that call succeeds.
     */
    public String firebaseToken;
    /**
     * Replaced by setupContactList and filterContacts, so it may show only the filtered rows; the
     * click and delete handlers index its users list.
     */
    public UserListAdapter contactsAdapter;
    public LinearLayout loginTabLayout, registerTabLayout, chatLayout, groupLayout, addUserLayout;
    public LinearLayout loginCard, registerCard;
    public EditText loginUsername, loginPassword, registerUsername, registerPassword, registerEmail;
    public Button registerSubmitButton, loginSubmitButton;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public TextView registerText, loginText, forgotPasswordText;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Runs on the socket's thread, so UI work is posted to the activity's UI thread. A String
     * first argument counts as a confirmed connection and is shown as a toast; anything else is
     * only logged. If the fragment has no activity the call throws, and the outer catch swallows
     * it.
     */
    public io.socket.emitter.Emitter.Listener connectionListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args)
        {
            try
            {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (args[0] instanceof String)
                        {
                            Log.e(" Response [0]", "" + args[0]);
                            showLongToast("CONNECTION_ESTABLISHED ");
                        }
                        else
                        {
                            try
                            {
                                Log.e(" Response [1]", "" + args[0]);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {

            }
        }
    };

    /**
     * Handles incoming direct messages from the socket by adding unknown senders to contacts and
     * refreshing the adapter.
     */
    public io.socket.emitter.Emitter.Listener singleChatListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(final Object... args)
        {
            try
            {
                // The work is posted to the UI thread only while getActivity() returns non-null, so messages
                // that arrive at other times are dropped.
                if (getActivity() != null)
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {

                            try
                            {
                                JSONObject data = (JSONObject) args[0];
                                Log.e(" Single Chat data ", "" + data.toString());

                                // A missing field throws JSONException, which is caught below, and
                                // the message is dropped.
                                String message = data.getString("message");
                                String userId = data.getString("userId");
                                String toUserId = data.getString("toUser");
                                String userName = data.getString("username");

                                ChatListResponse.ChatItem contact = new ChatListResponse.ChatItem();
                                contact.setUsername(userName);
                                contact.setUserId(userId);
                                contact.setToUser(toUserId);
                                contact.setMessage(message);

                                // Matching is by username ignoring case, so a message from "ravi"
                                // while "Ravi" is listed adds nothing and leaves the listed
                                // entry's message unchanged.
                                boolean contactFound = false;
                                for (int i=0 ; i<contacts.size() ; i++)
                                {
                                    if (contacts.get(i).getUsername().equalsIgnoreCase(userName))
                                    {
                                        contactFound = true;
                                        break;
                                    }
                                }
                                if (!contactFound)
                                    contacts.add(contact);

                                if (contacts != null)
                                {
                                    if (contacts.size() > 0)
                                        contactsAdapter.notifyDataSetChanged();
                                }
                            }
                            catch (JSONException e)
                            {
                            }
                        }
                    });
                }
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Binds every view before the branch on USERNAME, because setChatVisible and the listeners
     * created below reach those views through this fragment's fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chat_fragment_star, container, false);
        preferences = Ferrari.getInstance().getPreferences();

        activityContext = getActivity();
        registerText = view.findViewById(R.id.RegisTxt);
        loginText = view.findViewById(R.id.loginTxt);

        loginTabLayout = view.findViewById(R.id.ll_login_tab);
        registerTabLayout = view.findViewById(R.id.ll_login_reg);

        loginCard = view.findViewById(R.id.cv_login);
        registerCard = view.findViewById(R.id.cv_reg);

        loginTabLayout.setOnClickListener(new LoginTabListener(this));
        registerTabLayout.setOnClickListener(new RegisterTabListener(this));

        loginUsername = view.findViewById(R.id.edt_username_login);
        loginPassword = view.findViewById(R.id.edt_password_login);

        registerUsername = view.findViewById(R.id.edt_username_reg);
        registerPassword = view.findViewById(R.id.edt_password_reg);
        registerEmail = view.findViewById(R.id.edt_email_reg);

        registerSubmitButton = view.findViewById(R.id.btn_submit_reg);
        loginSubmitButton = view.findViewById(R.id.btn_submit_login);

        searchEditText = view.findViewById(R.id.ed_search_contact);
        addUserLayout = view.findViewById(R.id.ll_addUser);

        recyclerView = view.findViewById(R.id.rvUsers);
        searchImage = view.findViewById(R.id.img_SearchContacts);

        chatLayout = view.findViewById(R.id.ly_chat);
        groupLayout = view.findViewById(R.id.ll_group);

        forgotPasswordText = view.findViewById(R.id.forgetPwd);
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

        // Clears every notification this app has posted whenever the view is created.
        NotificationManager notificationManager = (NotificationManager) activityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // USERNAME is written by LoginCallback and RegisterCallback; while it is empty, only the
        // login and registration forms are shown.
        if (TextUtils.isEmpty(preferences.getString("USERNAME", "")))
            setChatVisible(false);
        else
        {
            try
            {
                // The socket comes from the app singleton and outlives this view, so it may
                // already be connected from an earlier one.
                socketClient = Ferrari.getInstance().getSocket();
                if (isNetworkAvailable())
                {
                    // CONNECTION_REQUEST, carrying the stored USERID, and the connection handler go
                    // out only when socketClient.connected() is false; singleChat is handled either way.
                    if (!socketClient.connected()) {

                        JSONObject connectionRequest = new JSONObject();
                        connectionRequest.put("userId", preferences.getString("USERID", ""));
                        socketClient.emit("CONNECTION_REQUEST", connectionRequest);
                        socketClient.on("CONNECTION_ESTABLISHED", connectionListener);
                        socketClient.on("singleChat", singleChatListener);
                        socketClient.connect();
                    }
                    else
                        socketClient.on("singleChat", singleChatListener);
                }
                else
                    showLongToast(getString(R.string.no_internet));

            }
            catch (Exception e)
            {
            }
            // The chat list is shown and a sync is started even when the socket setup threw or the
            // device is offline; syncContacts then shows its own offline toast.
            setChatVisible(true);
            syncContacts();
        }

        swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        registerSubmitButton.setOnClickListener(new SignUpClickListener(this));
        loginSubmitButton.setOnClickListener(new LoginClickListener(this));
        groupLayout.setOnClickListener(new OpenGroupChatClickListener(this));
        registerEmail.setOnFocusChangeListener(new FocusChangeListener(this));
        registerEmail.setOnFocusChangeListener(new FocusKeyboardListener(this));

        // syncContacts above only enqueues its request, and Retrofit delivers the response later
        // on the main thread, so the contacts list and adapter created here exist by the time the
        // response fills them.
        contacts = new ArrayList<ChatListResponse.ChatItem>();
        setupContactList();

        // Taps and long presses on rows go through ChatItemClickListener, which indexes
        // contactsAdapter.users.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, recyclerView, new ChatItemClickListener(this)));
        searchImage.setOnClickListener(new SearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        try
        {
            // The token is fetched each time the view is created. The listener is tied to the
            // activity, so it is not called after the activity stops.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(), new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult>() {
                @Override
                public void onSuccess(com.google.firebase.iid.InstanceIdResult result)
                {
                    firebaseToken = result.getToken();
                    Log.e(" firebaseToken ", "received");
                }
            });
        }
        catch (Exception e)
        {
        }

        return view;
    }

    /**
     * Rebuilds the adapter over the full contacts list, which also undoes any filter.
     */
    public final void setupContactList()
    {
        contactsAdapter = new UserListAdapter(contacts, activityContext);
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        // The divider is added only when the list has none. This method runs again on each empty
        // search, and each call would otherwise stack another divider.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(contactsAdapter);
        contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps contacts whose username contains query. The match is case-sensitive, so "Ra"
     * matches "Ravi" but not "ravi". An empty string matches every contact.
     */
    public final void filterContacts(String query)
    {
        Log.e(" mDataStr ", "" + query);
        ArrayList<ChatListResponse.ChatItem> chatItemList = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++)
            if (contacts.get(i).getUsername().contains(query))
                chatItemList.add(contacts.get(i));

        // contacts is left whole; only the adapter is swapped, so from here on the positions from
        // clicks and deletes refer to chatItemList.
        contactsAdapter = new UserListAdapter(chatItemList, activityContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        recyclerView.setAdapter(contactsAdapter);
        contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Takes this fragment off the screen by removing it and popping the back stack; the login and
     * register callbacks start GroupChatActivity just before calling it.
     */
    public static void switchToHomeScreen(ContactsFragment fragment)
    {
        androidx.fragment.app.FragmentManager fm = fragment.getActivity().getSupportFragmentManager();

        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commit();

        fm.popBackStack();
    }

    /**
     * Static entry point that ChatItemClickListener calls on a long press.
     */
    public static void showDeleteDialog(ContactsFragment fragment, int position)
    {
        fragment.buildDeleteDialog(position);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * The socket is the app's and outlives this view: its handlers go with the view, and
     * onCreateView sets them up again.
     */
    @Override
    public void onDestroyView() {
        if (socketClient != null)
        {
            socketClient.off("CONNECTION_ESTABLISHED", connectionListener);
            socketClient.off("singleChat", singleChatListener);
        }
    }

    /**
     * Static entry point for FocusKeyboardListener.
     */
    public static void onFocusChanged(ContactsFragment fragment, View view, boolean hasFocus)
    {
        fragment.hideKeyboard(view, hasFocus);
    }

    public final void hideKeyboard(View view, boolean hasFocus)
    {
        // The keyboard is closed only when the view loses focus; gaining focus leaves it as it is.
        if (!hasFocus)
            ((InputMethodManager) activityContext.getSystemService(Activity.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a non-cancelable popup asking for an email address. Submitting sends the address to
     * the forgot-password endpoint, and ForgotPasswordCallback handles the reply.
     */
    public void showForgotPasswordDialog()
    {
        final Dialog forgotDialog = new Dialog(getActivity());
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forgotDialog.setCancelable(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The popup is six eighths of the screen wide and the full screen high: on a 1080 by 1920
        // screen that is 810 by 1920 pixels.
        forgotDialog.getWindow().setLayout(6 * width / 8, 8 * height / 8);
        forgotDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        forgotDialog.setContentView(R.layout.popup_forget_password);

        final EditText emailInput = forgotDialog.findViewById(R.id.pop_edt_email);

        final Button closeButton = forgotDialog.findViewById(R.id.pop_btn_close);
        final Button submitButton = forgotDialog.findViewById(R.id.pop_btn_submit);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                forgotDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isValidEmail already shows its own toast and focuses the field when the address
                // is empty or malformed.
                if (validateEmailField(ContactsFragment.this, emailInput))
                {
                    String emailString = emailInput.getText().toString().trim();
                    if (isNetworkAvailable())
                    {
                        try
                        {
                            // ForgotPasswordCallback dismisses this progress indicator on every
                            // path.
                            showProgress("Please wait..");
                            Map<String, String> map = new HashMap<>();
                            map.put("useremail", emailString);
                            // The dialog is handed to the callback so that it can close the popup
                            // only after a successful reply.
                            getApiService(chatURL()).forgotPassword(map).enqueue(new ForgotPasswordCallback(ContactsFragment.this, forgotDialog));
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else
                        showLongToast(getString(R.string.no_internet));
                }
                else
                    showLongToast("Please enter email address");
            }
        });


        forgotDialog.show();
    }

    public static boolean validateEmailField(ContactsFragment contactsFragment, EditText text)
    {
        return contactsFragment.isValidEmail(text);
    }

    public final boolean isValidEmail(EditText text)
    {
        if (text.getText().toString().trim().isEmpty()
                || !android.util.Patterns.EMAIL_ADDRESS.matcher(text.getText().toString().trim()).matches())
        {
            Toast.makeText(getActivity(), "Please enter Email", Toast.LENGTH_SHORT).show();
            text.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Loads recent chats for the stored USERID and refreshes the list. The refresh indicator
     * started here is stopped on both the response path and the failure path.
     */
    public final void syncContacts()
    {
        Map<String, String> map = new HashMap<>();
        map.put("userId", preferences.getString("USERID", ""));
        map.put("app", "3");

        if (isNetworkAvailable())
        {
            try
            {
                startRefresh(swipeRefreshLayout);
                getApiService(chatURL()).getRecentChats(map).enqueue(new retrofit2.Callback<ChatListResponse>()
                {
                    @Override
                    public void onResponse(retrofit2.Call<ChatListResponse> call, Response<ChatListResponse> response)
                    {
                        // A failed status, a false success flag or an empty data list leaves the
                        // current contacts untouched.
                        if (response.isSuccessful() && response.body().isSuccess() && response.body().getData().size() > 0)
                        {
                            // contacts is cleared and refilled rather than replaced, so the list
                            // object that setupContactList passed to the adapter stays the same.
                            contacts.clear();
                            for (int i = 0; i < response.body().getData().size(); i++)
                                contacts.add(response.body().getData().get(i));

                            if (contacts != null && contacts.size()>0)
                            {
                                contactsAdapter.notifyDataSetChanged();
                            }
                        }
                        stopRefresh(swipeRefreshLayout);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ChatListResponse> call, Throwable t)
                    {
                        showLongToast("Timeout , Contact Sync Failed !");
                        stopRefresh(swipeRefreshLayout);
                    }
                });
            }
            catch (Exception e)
            {
            }
        }
        else
            showLongToast(getString(R.string.no_internet));
    }

    /**
     * Checks the username, then the password, each only for being empty after trimming. The first
     * failure shows a toast, focuses that field and returns false.
     */
    public final boolean validateLogin()
    {
        if (loginUsername.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please enter Username !", Toast.LENGTH_SHORT).show();
            loginUsername.requestFocus();
            return false;
        }

        if (loginPassword.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please enter Password !", Toast.LENGTH_SHORT).show();
            loginPassword.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Follows the same pattern as validateLogin over the username, password and email, in that
     * order. The email must also match the platform's email pattern, so "name@" fails.
     */
    public final boolean validateRegistration()
    {
        if (registerUsername.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please enter Username", Toast.LENGTH_SHORT).show();
            registerUsername.requestFocus();
            return false;
        }

        if (registerPassword.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please enter Password", Toast.LENGTH_SHORT).show();
            registerPassword.requestFocus();
            return false;
        }

        if (registerEmail.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(registerEmail.getText().toString().trim()).matches())
        {
            Toast.makeText(getActivity(), "Please enter Email", Toast.LENGTH_SHORT).show();
            registerEmail.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Confirms before deleting the contact shown at position. Cancelling does nothing.
     */
    public final void buildDeleteDialog(final int position)
    {
        // The item is looked up in contactsAdapter.users only when Yes is pressed, using the
        // position of the long-pressed row.
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete Chat")
                .setMessage("Are you sure you want to delete this chat?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Continue with delete operation
                        deleteChat(contactsAdapter.users.get(position), position);

                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Asks the server to delete the chat between the stored USERID and the other participant, then
     * removes the item locally when the reply has a successful status.
     */
    public final void deleteChat(ChatListResponse.ChatItem chatItem, final int position)
    {

        Map<String, String> map = new HashMap<>();
        map.put("userId", preferences.getString("USERID", ""));

        // The other participant of the chat is whichever side is not the current user
        String toUser = chatItem.getToUser();
        // With USERID "7", an item with userId "7" and toUser "9" keeps "9", and one with userId
        // "9" and toUser "7" switches to "9".
        if (toUser.equals(preferences.getString("USERID", "")))
            toUser = chatItem.getUserId();
        map.put("toUser", toUser);
        map.put("app", "3");

        if (isNetworkAvailable())
        {
            try
            {
                showProgress("Deleting..");
                getApiService(chatURL()).deleteChat(map).enqueue(new retrofit2.Callback<ChatListResponse>()
                {
                    @Override
                    public void onResponse(retrofit2.Call<ChatListResponse> call, Response<ChatListResponse> response)
                    {
                        // The contact leaves the full list and the rows shown only when
                        // response.isSuccessful() is true.
                        if (response.isSuccessful())
                        {
                            // Removing the item from both lists covers the filtered case, where
                            // the adapter's users list was built apart from contacts.
                            contacts.remove(chatItem);
                            contactsAdapter.users.remove(chatItem);
                            contactsAdapter.notifyDataSetChanged();
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ChatListResponse> call, Throwable t)
                    {
                        showLongToast("Timeout , Contact Sync Failed !");
                        dismissProgress();
                    }
                });
            }
            catch (Exception e)
            {
            }
        }
        else
            showLongToast(getString(R.string.no_internet));
    }

    /**
     * Switches between the chat section and the login and registration section; after each call
     * exactly one of the two is visible.
     */
    public final void setChatVisible(boolean visible)
    {
        if (visible)
        {
            chatLayout.setVisibility(View.VISIBLE);
            addUserLayout.setVisibility(View.GONE);
        }
        else
        {
            chatLayout.setVisibility(View.GONE);
            addUserLayout.setVisibility(View.VISIBLE);
        }
    }
}
