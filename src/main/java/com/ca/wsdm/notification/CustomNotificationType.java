package com.ca.wsdm.notification;

/**
 * Plug-in contract for extra alert delivery; each implementation is listed by its proper name and
 * receives a NotificationInfo when an alert fires.
 */
public interface CustomNotificationType {
	/**
	 * returns the proper name, i.e. what will appear in the drop down menu on the console. Don't use any spaces.
	 * @return Name of the custom notification type.
	 */
	public String getProperName();
	/**
	 * This will appear in the drop down menu next to the proper name for easier identification.
	 * @return Description of the custom notification type.
	 */
	public String getDescription();
	/**
	 * The invokeNotification method is called when an alert is triggered using this Notification type
	 * @param ni The notification info object passed to this notification type.
	 */
	public void invokeNotification(NotificationInfo ni);
}
