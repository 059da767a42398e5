CREATE TABLE applicant (login varchar PRIMARY KEY, location varchar);
CREATE TABLE applicantskill (applicant varchar, skill varchar, PRIMARY KEY (applicant, skill));
CREATE TABLE job (ref varchar, customer varchar, location varchar, PRIMARY KEY (ref, customer));
CREATE TABLE jobskill (job varchar, customer varchar, skill varchar, PRIMARY KEY (job, customer, skill));
CREATE TABLE matched (applicant varchar, job varchar, customer varchar, exact boolean,
                      PRIMARY KEY (applicant, job, customer));
