/*
 * Carries a calendar-event argument string to the view's createCalendarEvent when the posted task
 * runs.
 */
package unnamed;

class CalendarEventTask implements Runnable {
	final MraidJsInterface bridge;
	final String event;

	CalendarEventTask(MraidJsInterface bridge, String event) {
		this.bridge = bridge;
		this.event = event;
	}

	public void run() {
		this.bridge.mraidView.createCalendarEvent(this.event);
	}
}
