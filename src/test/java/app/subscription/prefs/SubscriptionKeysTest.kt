/*
 * Runs under Robolectric so that SubscriptionPreferences gets a real application Context. The test
 * writes one value through each save method, reads all of them back through the read keys, and
 * compares the two lists in one assertion.
 */
package app.subscription.prefs

import org.robolectric.RuntimeEnvironment
import com.valrero.vision.subscription.prefs.SubscriptionKeys as ReadKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionKeysTest {

    /** What BaseSubscriptionActivity saves for each plan is read back under the plan's own key. */
    @Test
    fun eachSavedValueIsReadBackUnderItsReadKey() {
        val prefs = SubscriptionPreferences(RuntimeEnvironment.getApplication())
        // Every value is distinct, so each save call is tied to exactly one read key: the n-th
        // expected entry must come back from the n-th read.
        prefs.saveYearlyPrice("week $")
        prefs.saveMonthlyPrice("month $")
        prefs.saveLifetimePrice("year $")
        prefs.saveExpiry(1L)
        prefs.saveLong(2L)
        prefs.saveDuration(3L)
        prefs.saveTrialPeriod("P1D")
        prefs.saveIntroTrial("P2D")
        prefs.saveTrialDuration("P3D")
        prefs.saveCode("USD")
        prefs.saveFlagEnabled(true)
        // The last read defaults to true, so the expected false passes only if a stored false is
        // found under the purchase key.
        prefs.saveBoolean(false)
        assertEquals(
            listOf("week $", "month $", "year $", 1L, 2L, 3L, "P1D", "P2D", "P3D", "USD", true, false),
            listOf(
                prefs.getString(ReadKeys.weeklyPriceKey, ""), prefs.getString(ReadKeys.monthlyPriceKey, ""),
                prefs.getString(ReadKeys.yearlyPriceKey, ""), prefs.getLong(ReadKeys.weeklyPriceAmountKey, 0),
                prefs.getLong(ReadKeys.monthlyPriceAmountKey, 0), prefs.getLong(ReadKeys.yearlyPriceAmountKey, 0),
                prefs.getString(ReadKeys.weeklyTrialKey, ""), prefs.getString(ReadKeys.monthlyTrialKey, ""),
                prefs.getString(ReadKeys.yearlyTrialKey, ""), prefs.getString(ReadKeys.currencyCodeKey, ""),
                prefs.getBoolean(ReadKeys.enabledFlagKey, false),
                prefs.getBoolean(com.subscription.billing.core.prefs.keys.SubscriptionKeys.purchaseKey(), true)
            )
        )
    }
}
