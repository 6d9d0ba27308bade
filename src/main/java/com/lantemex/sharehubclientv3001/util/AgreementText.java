/*
 * Builds two consent messages as HTML, converted by Html.fromHtml into styled text whose two
 * anchors link to the privacy policy and the user agreement. The first says that logging in or
 * registering counts as agreeing. The second invites the user to read both and tap agree.
 */
package com.lantemex.sharehubclientv3001.util;

import android.text.Html;

public class AgreementText {
    public static CharSequence getPrivacyAgreementText() {
        String html = "登录和注册即视为同意" +
                "<a href=\"" + "https://docs.example/app/policy.html" + "\">《隐私政策》</a>" +
                "和" +
                "<a href=\"" + "https://docs.example/app/agreement.html" + "\">《用户协议》</a>";
        return Html.fromHtml(html);
    }
    
    public static CharSequence getAgreementHint() {
        String html = "你可阅读" +
                "<a href=\"" + "https://docs.example/app/policy.html" + "\">《隐私政策》</a>" +
                "和" +
                "<a href=\"" + "https://docs.example/app/agreement.html" + "\">《用户协议》</a>" +
                "了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";
        return Html.fromHtml(html);
    }
}
