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
  wsdl_catalog_id integer
);

create table wsdl_operation (
  wsdl_operation_id integer,
  wsdl_catalog_id integer,
  service_name varchar(255),
  name varchar(255)
);
