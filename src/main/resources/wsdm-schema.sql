-- Tables that the library's SQL reads and writes. Written for the product database;
-- runs as it is on H2, the database the tests and the README example use.

-- Requests and intervals (ServiceRequest, ReportInterval)

create table request_log (
  request_time timestamp,
  wsdl_operation_id integer,
  transaction_id varchar(255),
  observer_ip varchar(64),
  requestor_ip varchar(255),
  request_size bigint,
  response_size bigint,
  request_duration bigint,
  request_type varchar(32),
  type integer,
  user_name varchar(255),
  general1 varchar(255),
  general2 varchar(255),
  general3 varchar(255)
);

create table report_interval (
  wsdl_operation_id integer,
  start_date timestamp,
  duration integer,
  total_request_size bigint,
  total_response_size bigint,
  total_duration bigint,
  total_requests bigint,
  total_faults bigint
);


-- WSDL catalog, operation groups, monitors, observers and contacts (IngresRequestLogDAO)


create table wsdl_catalog (
  wsdl_catalog_id integer,
  current_version integer
);

create table wsdl_file (
  wsdl_catalog_id integer,
  version integer,
  notes varchar(255)
);

create table wsdl_operation (
  wsdl_operation_id integer,
  wsdl_catalog_id integer,
  service_name varchar(255),
  name varchar(255),
  port_address varchar(1024),
  type varchar(64),
  status integer
);

create table operation_group (
  operation_group_id integer,
  name varchar(255),
  description varchar(1024),
  status integer,
  creation_date timestamp,
  modification_date timestamp,
  ata_analysis_enabled integer,
  last_ata_analysis timestamp
);

create table operation (
  operation_id integer,
  operation_group_id integer,
  service_name varchar(255),
  name varchar(255)
);

create table operation_group_monitor_type (
  operation_group_id integer,
  monitor_type integer,
  enabled integer
);

create table severity (
  severity_id integer,
  severity_level integer,
  name varchar(64),
  max_alert_per_period integer,
  max_alert_measurement_period integer,
  min_time_between_alerts integer
);

create table monitor (
  monitor_type integer,
  operation_group_id integer,
  operation_id integer,
  severity_id integer,
  low_threshold bigint,
  high_threshold bigint,
  percentage_threshold integer,
  ata_source_name varchar(255),
  creation_date timestamp,
  modification_date timestamp
);

create table registered_observer (
  type integer,
  version varchar(64),
  ip_address varchar(64),
  creation_date timestamp,
  auto_discover_status integer,
  last_heartbeat_date timestamp,
  logging_enabled integer,
  observer_enabled integer
);

create table contact (
  contact_id integer,
  first_name varchar(255),
  middle_name varchar(255),
  last_name varchar(255),
  email1 varchar(255)
);

create table alert_message (
  alert_message_id integer,
  service_name varchar(255),
  operation_name varchar(255),
  monitor_type integer,
  severity integer,
  severity_name varchar(64),
  message_time timestamp
);

create table alert_recipient (
  alert_message_id integer,
  contact_id integer
);
