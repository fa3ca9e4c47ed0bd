/*
 * Velocity formatter whose three Date methods hand off to WsdmTime's shared, locked formatters, so
 * templates render dates in the manager time zone.
 */
package com.ca.wsdm.util;

import java.util.Date;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.tools.VelocityFormatter;

public class WsdmVelocityFormatter extends VelocityFormatter {

    public WsdmVelocityFormatter(VelocityContext ctx) {
        super(ctx);
    }


    public String formatShortDateTime(Date date) {
        return WsdmTime.formatShortDateTime(date);
    }

    public String formatShortHour(Date date) {
        return WsdmTime.formatShortHour(date);
    }

    public String formatLongDateTime(Date date) {
        return WsdmTime.formatLongDateTime(date);
    }
}
