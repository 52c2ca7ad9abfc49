/*
 * Runs the app's translation lookups against its bundled texts under Robolectric: a reflection
 * scan over the TR_ string keys, a countdown sentence, two Spanish texts, and the sign-up terms
 * sentence with its two link spans. JUnit wraps each test in the TestBackend rule. The last test
 * builds CreateAccountActivity and clicks the earlier of the two spans to see WebViewActivity
 * started.
 */
package com.zenmeren.appclapphouse;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.CustomI18nUtils;
import com.zenmeren.appclapphouse.utils.DateFormatter;
import com.zenmeren.commons.i18n.I18nUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The texts of res/raw/default_translations.json as the app's own code shows them: every key the
 * code names has an English text, the formatted ones fill their placeholders, and the phrases the
 * code looks up inside longer texts are found there.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTranslationTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void everyKeyTheCodeNamesShowsEnglishText() throws Exception {
        List<String> untranslated = new ArrayList<>();
        // Reflection over R.string reaches every generated string id, and only names starting with
        // TR_ are treated as translation keys.
        for (Field field : R.string.class.getFields()) {
            if (field.getName().startsWith("TR_")) {
                String text = I18nUtils.getTranslatedResource(field.getInt(null));
                // An empty text, or one that still holds TR_, counts as untranslated.
                if (text.isEmpty() || text.contains("TR_")) {
                    untranslated.add(field.getName());
                }
            }
        }
        // Comparing against "[]" makes a failure print the names of all untranslated keys.
        assertEquals("[]", untranslated.toString());
    }

    @Test
    public void countdownJoinsTheUnitsIntoOneSentence() {
        // (24 + 2) * 60 + 5 = 1565 minutes, which is 93,900,000 ms, plus 30 s. The extra half
        // minute keeps the time left above five minutes while the test runs.
        long inOneDayTwoHoursFiveMinutes = ((24 + 2) * 60 + 5) * 60 * 1000L + 30 * 1000L;
        Date date = new Date(System.currentTimeMillis() + inOneDayTwoHoursFiveMinutes);

        assertEquals("1 day, 2 hours and 5 minutes left", DateFormatter.getTimeToCountdown(date));
    }

    @Test
    public void textsInThePlayersPreferredLanguageExistForSpanish() {
        // These are translated into the player's language with no fallback to English.
        assertEquals("Sin plazas", CustomI18nUtils.getTranslatedResource(R.string.TR_REMAINING_PLACES_ZERO, "es"));
        assertEquals("Apertura de inscripciones: 1/3", String.format(CustomI18nUtils.getTranslatedResourceForFormat(R.string.TR_APERTURA_PLACEHOLDER, "es"), "1/3"));
    }

    @Test
    public void signUpTermsSentenceLinksTheTermsPhraseToTheTermsPage() {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        TextView terms = activity.findViewById(R.id.act_create_account_accept_terms_text);

        assertEquals("By continuing you accept the Terms and Conditions of Use and the Privacy Policy.", terms.getText().toString());
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span that starts earlier in the text is taken as the terms link, so the test does
        // not depend on the order getSpans returns.
        ClickableSpan termsLink = text.getSpanStart(links[0]) < text.getSpanStart(links[1]) ? links[0] : links[1];
        assertEquals("Terms and Conditions of Use", text.subSequence(text.getSpanStart(termsLink), text.getSpanEnd(termsLink)).toString());

        termsLink.onClick(terms);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking next != null inside the condition turns a missing intent into a failure with
        // message "null" rather than an exception.
        assertTrue(String.valueOf(next), next != null && WebViewActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
