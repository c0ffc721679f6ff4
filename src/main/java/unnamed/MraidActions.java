/*
 * Abstract contract of nine package-private operations, each taking only string arguments, such as
 * open, the three property setters, showLocation and sendSms; subclasses supply all the behavior.
 */
package unnamed;

abstract class MraidActions {
    abstract void open(final String url);

    abstract void setExpandProperties(final String properties);

    abstract void setOrientationProperties(final String properties);

    abstract void setResizeProperties(final String properties);

    abstract void downloadApp(final String urlString);

    abstract void printJSLog(final String message);

    abstract void showLocation(final String latitude, final String longitude);

    abstract void showDialer(final String number);

    abstract void sendSms(final String number, final String message);
}
