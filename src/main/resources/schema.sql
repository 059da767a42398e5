CREATE TABLE applicant (login text PRIMARY KEY, location text);
CREATE TABLE applicantskill (applicant text, skill text, PRIMARY KEY (applicant, skill));
CREATE TABLE job (ref text, customer text, location text, PRIMARY KEY (ref, customer));
CREATE TABLE jobskill (job text, customer text, skill text, PRIMARY KEY (job, customer, skill));
CREATE TABLE matched (applicant text, job text, customer text, exact boolean, PRIMARY KEY (applicant, job, customer));
