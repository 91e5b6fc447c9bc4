package com.cisco.serviceability.util;

public class EventSender {

		private String  event_source_name  = "";
		private String  computer_name      = "";

		/** Assuming that EventSender.dll is in PATH */
		static {
			try {
 				// If the library fails to load, the class still loads, and each constructor throws
 				// UnsatisfiedLinkError at its first native call.
 				System.loadLibrary("EventSender");
			} catch (UnsatisfiedLinkError ule) {
				/*
				 * Ignored; the native methods fail when they are called.
				 */
			}
		}

		/**
		 *
		 * @param sourcename Name of the Event Source
		 * @return true if the event source was registered
		 */
		private native boolean registerEventSource( String sourcename );

		/**
		 *
		 * @param computername Name of the Computer where to report events
		 * @param sourcename   Name of the Event Source
		 * @return true if the event source was registered
		 */
		private native boolean registerEventSource( String computername,
				                                    String sourcename );

		private native void sendNTEventMessage( String computername,
				                                String sourcename,
												int event_type,
												int eventCategory,
												int event_id,
												String message );

		/**
		 * Creates the reporter for the local Eventlog
		 * @param sourcename Name of the Event Source
		 */
		public EventSender( String sourcename ) {
			event_source_name = sourcename;
			// The result is not checked, so construction gives no sign of whether registration
			// succeeded.
			registerEventSource( event_source_name );
		}

		/**
		 * Creates the reporter for the Eventlog of the given computer
		 * @param computername Name of the Computer where to report events
		 * @param sourcename   Name of the Event Source
		 */
		public EventSender( String computername, String sourcename ) {
			computer_name      = computername;
			event_source_name  = sourcename;
			registerEventSource( computer_name, event_source_name );
		}

		/**
		 * Events go to the computer and source fixed at construction; the one-argument constructor
		 * leaves computer_name at its initial value.
		 */
		public void ReportEvent( int event_type, int eventCategory, int event_id, String message  ) {
			sendNTEventMessage( computer_name, event_source_name, event_type, eventCategory, event_id, message );
		}
}
