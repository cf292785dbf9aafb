/*
 * Drops tokens from a wrapped Lucene token stream when their text is in a stop-word set or trims
 * to exactly one character, and passes every other token on in order. When built from a String
 * array, makeStopSet builds the set. The ignoreCase flag chosen at construction decides whether
 * each token's text is lowercased before lookup, and also whether array words are lowercased when
 * the set is built.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

public final class MyStopFilter extends TokenFilter {

  private final Set stopWords;

  private final boolean ignoreCase;

   public MyStopFilter(TokenStream input, String[] stopWords) {
          this(input, stopWords, false);
   }

   public MyStopFilter(TokenStream in, String[] stopWords,
                     boolean ignoreCase) {
          super(in);
          this.ignoreCase = ignoreCase;
          this.stopWords = makeStopSet(stopWords, ignoreCase);
   }

   /**
    * The set is used as given and is not lowercased here, so with ignoreCase true its entries must
    * already be lowercase to match.
    */
   public MyStopFilter(TokenStream input, Set stopWords, boolean ignoreCase) {
          super(input);
          this.ignoreCase = ignoreCase;
          this.stopWords = stopWords;
   }

   public MyStopFilter(TokenStream in, Set stopWords) {
          this(in, stopWords, false);
   }

  public static final Set makeStopSet(String[] stopWords) {
          return makeStopSet(stopWords, false);
  }

   public static final Set makeStopSet(String[] stopWords, boolean ignoreCase) {
          HashSet stopTable = new HashSet(stopWords.length);
          for (int i = 0; i < stopWords.length; i++)
                  stopTable.add(ignoreCase ? stopWords[i].toLowerCase() : stopWords[i]);
          return stopTable;
   }

   @Override
   public final Token next() throws IOException {
          for (Token token = input.next(); token != null; token = input.next())
          {
                  String termText = ignoreCase ? token.termText().toLowerCase() : token.termText();
                  // A term that trims to one character is dropped even when it is not a stop word;
                  // for example, " a " trims to "a" of length 1. An all-blank term trims to length
                  // 0 and passes.
                  if (!stopWords.contains(termText)&& termText.trim().length()!=1){// single-character terms are dropped as well
                          return token;
                  }
          }
          // Reached once the wrapped stream returns null, so null also ends this filter's stream.
          return null;
   }
}
