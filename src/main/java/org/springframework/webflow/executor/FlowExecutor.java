package org.springframework.webflow.executor;

import javax.servlet.http.HttpServletRequest;

import org.springframework.webflow.context.ExternalContext;
import org.springframework.webflow.core.FlowException;
import org.springframework.webflow.core.collection.MutableAttributeMap;

public abstract interface FlowExecutor
{
  /**
   * Starts a new flow named by paramString, with paramMutableAttributeMap as its input and both
   * the external context and the servlet request available.
   */
  public abstract FlowExecutionResult launchExecution(String paramString, MutableAttributeMap paramMutableAttributeMap, ExternalContext paramExternalContext, HttpServletRequest paramHttpServletRequest)
    throws FlowException;

  /**
   * Continues an existing flow execution identified by paramString.
   */
  public abstract FlowExecutionResult resumeExecution(String paramString, ExternalContext paramExternalContext, HttpServletRequest paramHttpServletRequest)
    throws FlowException;
}
