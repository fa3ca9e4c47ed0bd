/*
 * Formats one per-request row of the performance-by-service detail report in three shapes: a
 * labelled text line from toString, a comma-separated row with a matching header from
 * toReportString and fetchReportHeader, and spreadsheet cells with a matching header from
 * toReportArray and fetchReportHeaderArray. Most values come from fields inherited from
 * UsageReportEntry, and column labels are looked up through the inherited stringResourceManager.
 * Each row method must keep the same column count and order as its header, nine columns in both
 * exports, so a column added on one side must be added on the other. The summaryType field decides
 * whether the request time, type and user columns carry values or stay empty.
 */
package com.ca.wsdm.reporting;

public class PerformanceReportByServiceDetailEntry extends UsageReportEntry
{
    protected long totalResponses;
	protected float averageDuration;
	
    public String toString()
    {
        // Builds a space-separated line of label and value pairs; unlike the export rows it always
        // prints request time, type and user whatever summaryType holds, and it has no
        // request-size pair.
        StringBuffer sb = new StringBuffer();

        sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(requestTime).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append("=").append(requestType).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.USERID")).append("=").append(userID).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ");
        sb.append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration);
        
        return sb.toString();                             
    }
    
    public String toReportString()
    {
        StringBuffer sb = new StringBuffer();

        // Emits the nine values in the same order as fetchReportHeader; StringBuffer.append writes
        // a null service, operation or address as the text null.
        sb.append(serviceName).append(",").append(operationName).append(",").append(requestorIp).append(",");
        // An empty summaryType marks a per-request row, so time, type and user are written; any
        // other value blanks these three cells but keeps their commas, e.g. summaryType S gives
        // "svc,op,ip,,,,100,200,40". summaryType must not be null or equals throws
        // NullPointerException.
        sb.append(summaryType.equals("") ? String.valueOf(requestTime) : "").append(",");
        sb.append(summaryType.equals("") ? String.valueOf(requestType) : "").append(",");
        sb.append(summaryType.equals("") ? userID : "").append(",");
        sb.append(requestSize).append(",");
        sb.append(responseSize).append(",");
        sb.append(requestDuration);
        
        return sb.toString();
    }
    
    
    /**
     * Used when report is exported to comma separated file.
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String fetchReportHeader()
    {
        // Labels are joined with commas and no trailing comma, giving nine header cells that line
        // up with the cells of toReportString.
        StringBuffer sb = new StringBuffer();
        
        sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.USERID")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",");
        sb.append(stringResourceManager.getString("usageReportService.DURATION"));
        
        return sb.toString();                             
          
    }

    /**
     * Used when a report is exported in excel format.
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] fetchReportHeaderArray(){
        // Same nine labels as fetchReportHeader, one per array element, to sit above the cells of
        // toReportArray.
        return new String[] {
            stringResourceManager.getString("usageReportService.SERVICENAME"),
            stringResourceManager.getString("usageReportService.OPERATION"),
            stringResourceManager.getString("usageReportService.REQUESTORIP"),
            stringResourceManager.getString("usageReportService.REQUESTTIME"),
            stringResourceManager.getString("usageReportService.REQUESTTYPE"),
            stringResourceManager.getString("usageReportService.USERID"),
            stringResourceManager.getString("usageReportService.REQUESTSIZE"),
            stringResourceManager.getString("usageReportService.RESPONSESIZE"),
            stringResourceManager.getString("usageReportService.DURATION")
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
        // Numbers are turned into text with String.valueOf so every cell is a string; summaryType
        // blanks or fills time, type and user exactly as in toReportString.
        return new String[] {
            serviceName,
            operationName,
            requestorIp,
            summaryType.equals("") ? String.valueOf(requestTime) : "",
            summaryType.equals("") ? String.valueOf(requestType) : "",
            summaryType.equals("") ? userID : "",
            String.valueOf(requestSize),
            String.valueOf(responseSize),
            String.valueOf(requestDuration)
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
