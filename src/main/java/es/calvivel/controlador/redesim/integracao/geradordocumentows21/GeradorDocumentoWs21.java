/*
 * Builds a certificate request from a company, the RedeSim configuration, an operator and a
 * protocol number, then sends it to ChamarGeracaoCertidaoServico and returns that service's
 * response unchanged. The two methods fill the same nine request fields the same way and differ
 * only in the certificate type constant, which finality and document model they read from the
 * configuration, and which service method they call. The class keeps no state, so each call
 * creates its own request and service instance and calls can happen in any order.
 */
package es.calvivel.controlador.redesim.integracao.geradordocumentows21;

import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.types.TpCertidaoType;
import es.stm.redesim.ChamarGeracaoCertidaoServico;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaEnvioJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaRespostaJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson;

public class GeradorDocumentoWs21 {

    /**
     * Requests the municipal registration declaration. The company must have a tax type and a
     * legal-entity record, and the configuration must have a finality and a model set for this
     * document, because each is dereferenced without a null check.
     */
    public GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson obterDeclaracaoInscricaoMunicipal(StmEmpresaModel empresaModel, String protocoloRedeSim, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest httpRequest) {
        GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson envio = new GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson();
        envio.setIdCadastro(empresaModel.getIdEmpresa());
        envio.setTpCadastro(empresaModel.getTpCadastroStm().getValue());
        envio.setNrInscricaoMunicipal(empresaModel.getNrInscricaoEmpresa());
        // The company's CNPJ is sent in the CPF/CNPJ field.
        envio.setCpfCnpj(empresaModel.getPessoaJuridica().getCnpj());
        envio.setIdFinalidadeCertidao(configuracao.getFinalidadeDocumentoInscricaoMunicipal().getIdFinalidadeCertidao());
        // The constant for a company registered in the municipality sets which certificate is
        // generated, alongside the finality and model read from the configuration.
        envio.setTipoCertidao(TpCertidaoType.EMPRESA_MUNICIPIO_COM_CADASTRO.getValue());
        envio.setIdOperador(operadorRedesim.getIdOperador());
        envio.setNrProtocolo(protocoloRedeSim);
        envio.setIdModeloDocumento(configuracao.getModeloDocumentoInscricaoMunicipal().getIdModeloDocumento());
        return new ChamarGeracaoCertidaoServico().chamarGeracaoCertidaoDeclaracaoInscricaoCadastroMunicipal(envio, httpRequest);
    }

    /**
     * Requests the company closure certificate with the same fields as the declaration, using the
     * closure-specific finality, model and type.
     */
    public GerarCertidaoBaixaEmpresaRespostaJson obterCertidaoBaixa(StmEmpresaModel empresaModel, String protocoloRedeSim, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest httpRequest) {
        GerarCertidaoBaixaEmpresaEnvioJson envio = new GerarCertidaoBaixaEmpresaEnvioJson();
        envio.setIdCadastro(empresaModel.getIdEmpresa());
        envio.setTpCadastro(empresaModel.getTpCadastroStm().getValue());
        envio.setNrInscricaoMunicipal(empresaModel.getNrInscricaoEmpresa());
        envio.setCpfCnpj(empresaModel.getPessoaJuridica().getCnpj());
        envio.setIdFinalidadeCertidao(configuracao.getFinalidadeCertidaoBaixaEmpresa().getIdFinalidadeCertidao());
        envio.setTipoCertidao(TpCertidaoType.EMPRESA_MUNICIPIO_BAIXA.getValue());
        envio.setIdOperador(operadorRedesim.getIdOperador());
        envio.setNrProtocolo(protocoloRedeSim);
        envio.setIdModeloDocumento(configuracao.getModeloDocumentoCertidaoBaixaEmpresa().getIdModeloDocumento());
        // The whole request and the servlet request are handed to the closure endpoint of the
        // service.
        return new ChamarGeracaoCertidaoServico().chamarGeracaoCertidaoBaixaEmpresa(envio, httpRequest);
    }
}
