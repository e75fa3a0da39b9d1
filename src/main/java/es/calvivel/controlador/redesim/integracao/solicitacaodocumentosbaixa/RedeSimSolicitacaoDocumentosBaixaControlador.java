/*
 * Handles RedeSim documents for a company closure. Sending a response reads the RedeSim
 * configuration, calls ServicoRespostaDocumentosBaixa, and writes start, success or error, and
 * finish entries to the RedeSim log. Download requests look up a stored record by a hash and build
 * a PDF file from it. For a stored certificate or permit, the HTML is sent to an HTML-to-PDF
 * conversion service. For a payment slip (carnê), the second-copy service is asked for the file.
 * Each public method opens its own Conexao in try-with-resources, so nothing is shared between
 * calls.
 */
package es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.model.Arquivo;
import es.dao.Conexao;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmWs21Model;
import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType;
import es.stm.carne2via.ChamarCarne2ViaArquivoServico;
import es.stm.relatorios.conversores.ChamarConversaoHtmlParaPdfServico;
import es.calvivel.arquivo.ImagemEmbutidaParaPdf;
import es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.ws.ServicoRespostaDocumentosBaixa;
import es.calvivel.controlador.redesim.integracao.ws.ResultadoServicoVox;
import es.calvivel.servico.redesim.RedesimLogServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.servico.redesim.cadastroempresa.Ws21Servico;

import java.util.Base64;

import json.stm.model.ae2via.ImprimeCarneAe2ViaRespostaJson;
import json.stm.model.carne2via.ImprimeCarne2ViaEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.retorno.ControleDocumentosBaixaRetornoJson;
import json.stm.model.relatorios.conversores.HtmlEnvioJson;
import json.stm.model.relatorios.conversores.PdfRetornoJson;

public class RedeSimSolicitacaoDocumentosBaixaControlador {

    /**
     * The log description and complement are built once and reused in every log entry. When
     * dadosResposta is null, both are empty strings and the start entry is logged with an empty
     * payload.
     */
    public void enviarRespostaDocumentos(SolicitacaoDocumentosBaixaEnvioJson dadosParaEnvioDocumentos) {
        String descricaoTipoModeloDocumento = dadosParaEnvioDocumentos.getDadosResposta() != null ? TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.getType(dadosParaEnvioDocumentos.getDadosResposta().getCodigoTipoModeloDocumento()).getDescription() : "";
        RedesimLogServico log = new RedesimLogServico();
        String complementoLog = dadosParaEnvioDocumentos.getDadosResposta() != null ? "Protocolo: " + dadosParaEnvioDocumentos.getDadosResposta().getCodigoProtocolo() + ". Número Documento: " + dadosParaEnvioDocumentos.getDadosResposta().getNumeroDocumento() + "." : "";
        log.gravarAviso("Envio de documentos - INICIADO - " + descricaoTipoModeloDocumento + " - " + complementoLog, TpRedeSimLogOrigemType.WS21, dadosParaEnvioDocumentos.getDadosResposta() != null ? dadosParaEnvioDocumentos.toJson() : "");
        try (Conexao conexao = new Conexao()) {
            try {
                StmConfiguracaoRedeSimModel configuracao = this.buscarConfiguracao(conexao);
                // The external call's raw result is converted into a return object, and contemErro
                // on that object picks the error or success entry. Both entries record the HTTP
                // response code.
                ResultadoServicoVox resultadoServicoVox = new ServicoRespostaDocumentosBaixa().chamarServico(configuracao, dadosParaEnvioDocumentos);
                ControleDocumentosBaixaRetornoJson retorno = resultadoServicoVox.converterJsonParaObjeto();
                if (retorno.contemErro()) {
                    log.gravarErro("Envio de documentos - ERRO - " + descricaoTipoModeloDocumento + " - " + complementoLog + " Erros: " + retorno.getDescricaoErros() + " - <<RESPONSE CODE: " + resultadoServicoVox.getResponseCode() + " >>", TpRedeSimLogOrigemType.WS21, retorno.toJson());
                } else {
                    log.gravarSucesso("Envio de documentos - SUCESSO - " + descricaoTipoModeloDocumento + " - " + complementoLog + " - <<RESPONSE CODE: " + resultadoServicoVox.getResponseCode() + " >>", TpRedeSimLogOrigemType.WS21, retorno.toJson());
                }
            } catch (Exception excecaoServico) {
                log.gravarErro("Envio de documentos - ERRO - " + descricaoTipoModeloDocumento + " - " + complementoLog + " Exceção: " + excecaoServico, TpRedeSimLogOrigemType.WS21, dadosParaEnvioDocumentos.toJson());
                excecaoServico.printStackTrace();
            }
        }
        // The finish entry is written after the connection has closed, so it appears whether the
        // service call succeeded or failed.
        log.gravarAviso("Envio de documentos - FINALIZADO - " + descricaoTipoModeloDocumento + " - " + complementoLog, TpRedeSimLogOrigemType.WS21);
    }

    /**
     * Reads the RedeSim parameters through the given connection. A null result means no parameters
     * are saved, and it is turned into an ExceptionBusiness that tells the user where to configure
     * them.
     */
    private StmConfiguracaoRedeSimModel buscarConfiguracao(Conexao conexao) {
        StmConfiguracaoRedeSimModel configuracao = new StmConfiguracaoRedeSimModel();
        RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
        configuracao = servico.buscarConfiguracaoRedeSim();
        if (configuracao == null) {
            throw new ExceptionBusiness("Nenhuma configuração de conexão foi encontrada. Faça a configuração em REDESIM - Parâmetros.");
        }
        return configuracao;
    }

    /**
     * Returns null when no record matches the hash or the record has neither a certificate nor a
     * permit. When both exist, the certificate is returned and the permit is ignored.
     */
    public Arquivo obterArquivoDocumento(String hash, Integer porta, String caminhoProjeto, boolean ehAmbienteSeguro) {
        try (Conexao conexao = new Conexao()) {
            StmWs21Model ws21Model = new Ws21Servico(conexao).obterWs21PorHashDocumento(hash);
            if (ws21Model != null) {
                if(ws21Model.getCertidao() != null) {
                    PdfRetornoJson retorno;
                    // The embedded-image document is closed as soon as conversion ends. For this
                    // reason retorno is declared outside the block and decoded only afterwards.
                    try (ImagemEmbutidaParaPdf documento = ImagemEmbutidaParaPdf.converter(ws21Model.getCertidao().getDsCertidao().toString(), conexao)) {
                        HtmlEnvioJson htmlEnvioJson = new HtmlEnvioJson(caminhoProjeto, documento.getHtml(), true);
                        retorno = new ChamarConversaoHtmlParaPdfServico().chamar(htmlEnvioJson, porta, ehAmbienteSeguro);
                    }
                    // The conversion service returns the PDF as Base64, which is decoded into raw
                    // bytes here.
                    byte[] pdf = Base64.getDecoder().decode(retorno.getConteudoArquivoBase64());
                    String nomeArquivo = "";
                    // The file name prefix comes from the document type code. For example,
                    // CERTIDAO_BAIXA with protocol 123 gives certidao_baixa_empresa_123.pdf, and
                    // any unmatched type gives documento_123.pdf.
                    if (ws21Model.getCodTipoModeloDocumento().equals(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.INSCRICAO_MUNICIPAL))
                        nomeArquivo = "declaracao_inscricao_municipal_";
                    else if (ws21Model.getCodTipoModeloDocumento().equals(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.CERTIDAO_BAIXA))
                        nomeArquivo = "certidao_baixa_empresa_";
                    else
                        nomeArquivo = "documento_";
                    return new Arquivo(nomeArquivo + ws21Model.getProtocoloRedeSim() + ".pdf", pdf);
                }
                // The permit path is reached only when the record has no certificate. It follows
                // the same HTML-to-PDF steps and names the file alvara_ plus the protocol.
                if(ws21Model.getEmpresaAlvara() != null) {
                    PdfRetornoJson retorno;
                    try (ImagemEmbutidaParaPdf documento = ImagemEmbutidaParaPdf.converter(ws21Model.getEmpresaAlvara().getDsAlvara().toString(), conexao)) {
                        HtmlEnvioJson htmlEnvioJson = new HtmlEnvioJson(caminhoProjeto, documento.getHtml(), true);
                        retorno = new ChamarConversaoHtmlParaPdfServico().chamar(htmlEnvioJson, porta, ehAmbienteSeguro);
                    }
                    byte[] pdf = Base64.getDecoder().decode(retorno.getConteudoArquivoBase64());
                    return new Arquivo("alvara_" + ws21Model.getProtocoloRedeSim() + ".pdf", pdf);
                }
            }
            return null;
        }
    }

    /**
     * Only the carnê number is sent to the second-copy service. Returns null when the hash matches
     * no record or the record has no carnê.
     */
    public Arquivo obterArquivoDamProprio(String hash, Integer porta, boolean ehAmbienteSeguro) {
        try (Conexao conexao = new Conexao()) {
            StmWs21Model ws21Model = new Ws21Servico(conexao).obterWs21PorHashDamProprio(hash);
            if (ws21Model != null && ws21Model.getCarne() != null) {
                ImprimeCarne2ViaEnvioJson envio = new ImprimeCarne2ViaEnvioJson();
                envio.setNrCarne(ws21Model.getCarne().getNrCarne());
                ImprimeCarneAe2ViaRespostaJson retorno = new ChamarCarne2ViaArquivoServico().chamar(envio, porta, ehAmbienteSeguro);
                String carneBase64 = retorno.getConteudoArquivoBase64();
                // The Base64 file content is decoded and named guia_pagamento_ plus the protocol.
                // For protocol 123, that gives guia_pagamento_123.pdf.
                return new Arquivo("guia_pagamento_" + ws21Model.getProtocoloRedeSim() + ".pdf", Base64.getDecoder().decode(carneBase64));
            }
            return null;
        }
    }
}
