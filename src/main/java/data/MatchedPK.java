/*
 * Key that names one matched row by applicant, job and customer. It has no setters, and
 * Homes.remove reads its three fields to build the delete.
 */
package data;

public class MatchedPK {

   private String applicant;
   private String job;
   private String customer;

   public MatchedPK(String applicant, String job, String customer) {
      this.applicant = applicant;
      this.job = job;
      this.customer = customer;
   }

   public String getApplicant() { return applicant; }

   public String getJob() { return job; }

   public String getCustomer() { return customer; }
}
