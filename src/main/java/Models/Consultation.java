/*
 * Plain holder for one consultation: two int ids (the consultation's and its consultant's) and
 * seven strings for the consultant name, tags, category name, question, answer and the question
 * and answer dates. The constructor takes all nine values in field order. Each field has a
 * matching getter and setter with no checks, so nulls and empty strings pass through unchanged.
 */
package Models;

public class Consultation {

    int ConsultationID, ConsultantID;
    /**
     * The two dates are kept as the strings given, with no parsing or format check.
     */
    String ConsultantName, Tags, CategoryName, Question, Answer, QuestionDate, AnswerDate;

    /**
     * Argument order matches field order, with the two ids first and then the seven strings;
     * swapping Question and Answer or the two dates still compiles, because they share a type.
     */
    public Consultation(int ConsultationID, int ConsultantID, String ConsultantName, String Tags, String CategoryName
            , String Question, String Answer, String QuestionDate, String AnswerDate) {
        this.ConsultationID = ConsultationID;
        this.ConsultantID = ConsultantID;
        this.ConsultantName = ConsultantName;
        this.Tags = Tags;
        this.CategoryName = CategoryName;
        this.Question = Question;
        this.Answer = Answer;
        this.QuestionDate = QuestionDate;
        this.AnswerDate = AnswerDate;

    }

    public int getConsultationID() {
        return ConsultationID;
    }

    public void setConsultationID(int ConsultationID) {
        this.ConsultationID = ConsultationID;
    }

    public int getConsultantID() {
        return ConsultantID;
    }

    public void setConsultantID(int ConsultantID) {
        this.ConsultantID = ConsultantID;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String ConsultantName) {
        this.ConsultantName = ConsultantName;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }


    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getQuestionDate() {
        return QuestionDate;
    }

    public void setQuestionDate(String QuestionDate) {
        this.QuestionDate = QuestionDate;
    }

    public String getAnswerDate() {
        return AnswerDate;
    }

    public void setAnswerDate(String AnswerDate) {
        this.AnswerDate = AnswerDate;
    }
}
