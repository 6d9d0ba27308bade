/*
 * Opens the web page activity with title and URL extras, then checks the shown title and the URL
 * that the shadow WebView last loaded. It then plays the page's side of the JavaScript bridge. A
 * call to uploadPhoneFile with an iframe id and a parent id opens a popup, and that popup's second
 * item starts the file picker. The test answers the picker with a small file and waits for the
 * WebView to load a javascript:callByApp URL that names the uploaded file's address and both ids.
 */
package com.lantemex.sharehubclientv3001.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import sharehub.stub.ApiServer;

/**
 * The web page screen shows its title and URL; a page asking through the "android" bridge
 * for a phone file gets it uploaded and handed back through callByApp.
 */
public class WebViewTest extends AppTest {

    @Test
    public void pageUploadRequestEndsInCallByApp() throws Exception {
        loginAs("13800000021");
        // Granted on the application shadow before the activity starts, so they are already in
        // place when the page asks for a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webViewTitle", "Questionnaire").putExtra("webViewUrl", "https://app.example/questionnaire.html?id=5");
        WebViewActivity activity = launch(WebViewActivity.class, intent);
        // The title is looked for in the text dump of the content view, where it appears in
        // quotes.
        assertTrue(Views.dump(activity.findViewById(android.R.id.content)).contains("\"Questionnaire\""));
        // The shadow records the URLs the WebView loaded and the objects added as JavaScript
        // interfaces, which is how the bridge is reached below.
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webPage));
        assertEquals("https://app.example/questionnaire.html?id=5", web.getLastLoadedUrl());

        // The page calls the bridge; the popup's picker item starts the file picker (request 7).
        WebViewActivity bridge = (WebViewActivity) web.getJavascriptInterface("android");
        // The argument is the JSON a page would pass; its parentId and iframeId must come back in
        // the final callByApp call.
        bridge.uploadPhoneFile("{\"iframeId\":\"frame1\",\"parentId\":\"q7\"}");
        settle();
        // The popup is read from the application shadow, and index 1 of its linear_layout is the
        // item that opens the picker.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.view.ViewGroup) popup.findViewById(R.id.linear_layout)).getChildAt(1).performClick();
        // Only the started Intent is captured; the picker never runs, so its result is supplied by
        // hand below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        File file = new File(activity.getCacheDir(), "answer.png");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedFile", file.getPath()));
        // callByApp reaches the page by loading a javascript: URL, so the last loaded URL changes
        // from the page address once the upload is done.
        await(() -> web.getLastLoadedUrl().startsWith("javascript:callByApp("));
        String call = web.getLastLoadedUrl();
        // The call text is used as the failure message, so a failed check shows what was passed.
        assertTrue(call, call.contains(ApiServer.getBaseUrl() + "files/") && call.contains("answer.png")
                && call.contains("q7") && call.contains("frame1"));
    }
}
