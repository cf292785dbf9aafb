package org.springframework.webflow.executor;

import javax.servlet.http.HttpServletRequest;

import org.springframework.webflow.context.ExternalContext;
import org.springframework.webflow.core.FlowException;
import org.springframework.webflow.core.collection.MutableAttributeMap;

public interface FlowExecutor
{
  /**
   * Starts a new flow named by flowId, with the attributes in input as its input and both
   * the external context and the servlet request available.
   */
  public FlowExecutionResult launchExecution(String flowId, MutableAttributeMap input, ExternalContext context, HttpServletRequest request)
    throws FlowException;

  /**
   * Continues an existing flow execution identified by flowExecutionKey.
   */
  public FlowExecutionResult resumeExecution(String flowExecutionKey, ExternalContext context, HttpServletRequest request)
    throws FlowException;
}
