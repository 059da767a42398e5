/*
 * Matches an applicant to jobs for each text message, whose text is the applicant's reference. The
 * applicant's location and skill references are looked up first, then every job at that location
 * is scored by counting shared skills. The container calls setMessageDrivenContext before
 * onMessage, and it fills the five home fields that onMessage reads. For each qualifying job, any
 * earlier matched row for the same applicant, job and customer key is removed before a new row is
 * created, so the stored row holds the latest result.
 */
package data;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MDB implements MessageDrivenBean {

   private ApplicantLocalHome applicantHome;
   private ApplicantSkillLocalHome applicantSkillHome;
   private JobLocalHome jobHome;
   private JobSkillLocalHome jobSkillHome;
   private MatchedLocalHome matchedHome;
   private MessageDrivenContext ctx;

   public void onMessage(Message mesg) {
      String[] skillsA;

      String ref = null;

      try {
         // Any message that is not a TextMessage throws ClassCastException, which none of the
         // catch blocks below handle.
         ref = ((TextMessage) mesg).getText();
         ApplicantLocal applicant = applicantHome.findByPrimaryKey(ref);
         String location = applicant.getLocation();

         Collection applicantSkillRefsC = applicantSkillHome.findByApplicant(ref);
         // The skill collection is copied to an array once, because the array is scanned again for
         // every job skill of every job.
         skillsA = (String[]) applicantSkillRefsC.toArray(
                         new String[applicantSkillRefsC.size()]);
 
         Collection jobsC = jobHome.findByLocation(location);
         Iterator it = jobsC.iterator();
         while (it.hasNext()) {
            JobLocal job = (JobLocal) it.next();
            Collection jobSkillRefsC = jobSkillHome.findByJob(job.getRef(), job.getCustomer());
            int matches = 0;
            Iterator it2 = jobSkillRefsC.iterator(); 
            while (it2.hasNext()) {
               String skillsRef = (String) it2.next();
               for (int i = 0; i < skillsA.length; i++) {
                  // This test counts a match when both references are null or when they are equal.
                  // Each applicant skill equal to this job skill adds one, so duplicate applicant
                  // skills are counted more than once.
                  if (skillsA[i] == skillsRef || (skillsRef != null && skillsRef.equals(skillsA[i])))
                     matches++;
               }
            }
            // A job with no skills qualifies and gets fullMatch true, since 0 equals 0. A job that
            // has skills but none in common is skipped. For example, job skills {a,b} and
            // applicant skills {a,c} give 1 match, so the row is stored with fullMatch false.
            if (jobSkillRefsC.size() <= 0 || matches != 0) {
               boolean fullMatch = (matches == jobSkillRefsC.size());
               MatchedPK key = new MatchedPK(ref, job.getRef(), job.getCustomer());

               // If there is a matched instance in the database then
               // remove it.
               try {
                  // If no row exists, remove throws RemoveException, which is ignored so the
                  // create below still runs.
                  matchedHome.remove(key);
               } catch (RemoveException ignored) { }

               // Store data in the matched table.
               try {
                  matchedHome.create(key.getApplicant(), key.getJob(), key.getCustomer(), fullMatch);
               }  catch (CreateException e) {
                  // A failed create is only logged, and the loop goes on to the next job.
                  System.out.println("MDB: failed to create matched entry: " + key);
               }
            }
         }
      }  catch (FinderException e) {
         // A FinderException from any finder ends processing of the whole message.
         System.out.println("MDB: failed to applicant data: " + ref);
      }  catch (JMSException e) {
         System.out.println("MDB: failed to read message: " + e);
      }
   }

   public void ejbCreate() { }

   public void ejbRemove() { }

   public void setMessageDrivenContext(MessageDrivenContext ctx) {
      this.ctx = ctx;

      InitialContext initial = null;
      // If the InitialContext cannot be built, error throws before the null initial is used. Any
      // failed lookup also throws, which aborts the rest.
      try {
         initial = new InitialContext();
         applicantHome = (ApplicantLocalHome)initial.lookup("java:comp/env/ejb/ApplicantLocal");
      } catch (NamingException e) {
         error("Error connecting to java:comp/env/ejb/ApplicantLocal:", e);
      }

      try {
         applicantSkillHome = (ApplicantSkillLocalHome)initial.lookup("java:comp/env/ejb/ApplicantSkillLocal");
      } catch (NamingException e) {
         error("Error connecting to java:comp/env/ejb/ApplicantSkillLocal:", e);
      }

      try {
         jobHome = (JobLocalHome)initial.lookup("java:comp/env/ejb/JobLocal");
      } catch (NamingException e) {
         error("Error connecting to java:comp/env/ejb/JobLocal:", e);
      }

      try {
         jobSkillHome = (JobSkillLocalHome)initial.lookup("java:comp/env/ejb/JobSkillLocal");
      } catch (NamingException e) {
         error("Error connecting to java:comp/env/ejb/JobSkillLocal:", e);
      }

      try {
         matchedHome = (MatchedLocalHome)initial.lookup("java:comp/env/ejb/MatchedLocal");
      } catch (NamingException e) {
         error("Error connecting to java:comp/env/ejb/MatchedLocal:", e);
      }
   }

   /**
    * Logs the message together with the cause and then throws an EJBException, so this method
    * never returns normally.
    */
   private void error(String mesg, Exception e) {
      mesg = "MDB: " + mesg + "\n" + e;
      System.out.println(mesg);
      throw new EJBException(mesg, e);
   }
}
