/*
 * Wraps a stored Parse "FAQ" record as a question and answer pair, with either text returned as an
 * empty string when its column is unset.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * Model Class Representing an FAQ
 */
@ParseClassName("FAQ")
public class FAQ extends ParseObject {
  public String getQuestion() {
    String question = getString("question");
    if(question == null) {
      question = "";
    }
    return question;
  }

  public String getAnswer() {
    String answer = getString("answer");
    if(answer == null) {
      answer = "";
    }
    return answer;
  }
}
