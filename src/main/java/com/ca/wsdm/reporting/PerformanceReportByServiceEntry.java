/*
 * Formats one aggregated row of the performance-by-service report, adding a total-response count
 * and an average duration to the inherited usage fields. toString gives a labelled line,
 * toReportString with fetchReportHeader gives a comma-separated row and header, and toReportArray
 * with fetchReportHeaderArray gives spreadsheet cells and header, nine columns in each export. The
 * first export column holds summaryType itself under an empty header cell, and the total and
 * average columns are filled only when summaryType is non-empty. The two extra fields keep their
 * Java defaults of 0 until the setters at the end are called.
 */
package com.ca.wsdm.reporting;

public class PerformanceReportByServiceEntry extends UsageReportEntry
{
    protected long totalResponses;
	protected float averageDuration;
	
    public String toString()
    {
        // Prints total responses and average duration regardless of summaryType, unlike the
        // exports; unset values appear as 0 and 0.0.
        StringBuffer sb = new StringBuffer();

        sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration).append(" ");
		sb.append(stringResourceManager.getString("performanceReportService.TOTALRESPONSES")).append("=").append(totalResponses).append(" ");
		sb.append(stringResourceManager.getString("performanceReportService.AVGDURATION")).append("=").append(averageDuration);
        return sb.toString();                
              
    }
    
    
    public String toReportString()
    {
        StringBuffer sb = new StringBuffer();
        // Column order is summaryType, service, operation, address, request size, response size,
        // total responses, duration, average duration, matching fetchReportHeader cell for cell.
        sb.append(summaryType).append(",").append(serviceName).append(",").append(operationName).append(",");
        sb.append(requestorIp).append(",").append(requestSize).append(",").append(responseSize).append(",");
        // An empty summaryType leaves total and average blank, e.g. sizes 100 and 200, 7
        // responses, duration 40 and average 5.7 give ",svc,op,ip,100,200,,40," while summaryType
        // S gives "S,svc,op,ip,100,200,7,40,5.7".
        sb.append(summaryType.equals("") ? "" : String.valueOf(totalResponses)).append(",");
        sb.append(requestDuration).append(",");
		sb.append(summaryType.equals("") ? "" : String.valueOf(averageDuration));
        
        return sb.toString();
    }
    
    
    /**
     * Used when report is exported to comma separated file.
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String fetchReportHeader()
    {
        StringBuffer sb = new StringBuffer();
        
        // The leading comma leaves the first header cell empty, above the column that holds
        // summaryType.
        sb.append(",");
        sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",");
        sb.append(stringResourceManager.getString("performanceReportService.TOTALRESPONSES")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.DURATION")).append(",");
		sb.append(stringResourceManager.getString("performanceReportService.AVGDURATION"));
        
        return sb.toString();                
                    
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] fetchReportHeaderArray(){
        // The empty first label mirrors the leading comma of fetchReportHeader, so the spreadsheet
        // header also has nine cells.
        return new String[] {
            "",
            stringResourceManager.getString("usageReportService.SERVICENAME"),
            stringResourceManager.getString("usageReportService.OPERATION"),
            stringResourceManager.getString("usageReportService.REQUESTORIP"),
            stringResourceManager.getString("usageReportService.REQUESTSIZE"),
            stringResourceManager.getString("usageReportService.RESPONSESIZE"),
            stringResourceManager.getString("performanceReportService.TOTALRESPONSES"),
            stringResourceManager.getString("usageReportService.DURATION"),
            stringResourceManager.getString("performanceReportService.AVGDURATION")
        };
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] toReportArray()
    {
        // Cells mirror toReportString one for one, with summaryType as raw text in the first cell;
        // a null summaryType makes the equals calls throw NullPointerException.
        return new String[] {
            summaryType,
            serviceName,
            operationName,
            requestorIp,
            String.valueOf(requestSize),
            String.valueOf(responseSize),
            summaryType.equals("") ? "" : String.valueOf(totalResponses),
            String.valueOf(requestDuration),
            summaryType.equals("") ? "" : String.valueOf(averageDuration)
        };
    }
     
    public long getTotalResponses()
    {
        return totalResponses;
    }

    public void setTotalResponses(long total)
    {
        totalResponses = total;
    }
	
    public float getAverageDuration()
    {
        return averageDuration;
    }
	
    public void setAverageDuration(float averageduration)
    {
        averageDuration = averageduration;
    }
}
