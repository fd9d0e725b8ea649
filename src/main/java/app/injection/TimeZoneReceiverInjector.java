/*
 * Hook that HiltBroadcastReceiver calls once to fill a TimeZoneReceiver's fields.
 */
package app.injection;

import co.quarira.mobilemanagebac.TimeZoneReceiver;

public interface TimeZoneReceiverInjector {
    void injectTimeZoneReceiver(TimeZoneReceiver timeZoneReceiver);
}
